package app.remotestate

import com.allevan.core.recipe.CoreConfiguration
import com.allevan.core.remotestate.ProjectRemoteStateDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] that emits a [ProjectRemoteStateDispatcher] for each configuration of the source flow.
 */
internal class ProjectRemoteStateFlow(private val sourceFlow: Flow<CoreConfiguration>, private val dispatcher: RemoteStateDispatcher) : Flow<ProjectRemoteStateDispatcher> {

    /**
     * Creates a dispatcher for the current project from each emitted configuration and registers it before emitting it.
     */
    override suspend fun collect(collector: FlowCollector<ProjectRemoteStateDispatcher>) = sourceFlow.collect(
            object : FlowCollector<CoreConfiguration> {
                override suspend fun emit(value: CoreConfiguration) {
                    val project = dispatcher.currentProject
                    val coreConfiguration = value

                    // A current project without a name fails collection here, before anything is
                    // created or registered.
                    val tag = project.name ?: throw IllegalStateException("Project tag must be set at this step")
                    // createDispatcher also saves this configuration's remote state into the
                    // project settings.
                    val d = dispatcher.createDispatcher(tag, dispatcher.projectProvider.get(), coreConfiguration.remoteState)
                    project.name?.let {
                        dispatcher.dispatchers[it] = d
                    }
                    // Registered before emitting, so whoever receives it can already find it in
                    // dispatchers.
                    collector.emit(d)
                }
            }
    )
}
