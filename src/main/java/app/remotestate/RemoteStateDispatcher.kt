/*
 * Routes remote state entries to per-project dispatchers, building and registering one on first
 * use for each project tag. App-scoped entries go to a queue shared by all dispatchers, and other
 * entries go to the dispatcher's own queue. An urgent entry or a queue past its limit schedules a
 * dispatch step.
 */
package app.remotestate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.api.ApiClient
import com.allevan.core.recipe.CoreConfiguration
import com.allevan.core.remotestate.ProjectRemoteStateDispatcher
import com.allevan.core.remotestate.RemoteStateEntry
import com.allevan.core.remotestate.RemoteStateEntryCustom
import app.content.serializers.ContentStatus
import configuration.ConfigurationHolder
import kq.LazyInstance
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import app.content3.LocalStorageProperty
import app.content3.UrlParamResolver

internal class RemoteStateDispatcher constructor(private val apiClient: ApiClient,
                                                 private val projectStore: ConfigurationHolder,
                                                 val currentProject: ContentStatus,
                                                 val projectProvider: LazyInstance<UrlParamResolver>,
                                                 override val json: Json,
                                                 private val scope: CoroutineScope): RemoteStateWriter {

    /**
     * Registered dispatchers keyed by project tag. createProjectRemoteStateDispatcher fills them
     * for other projects and ProjectRemoteStateFlow for the current one, and they are checked
     * before a new one is built.
     */
    val dispatchers = HashMap<String?, ProjectRemoteStateDispatcher>()
    /**
     * The app's entries, kept in the installation's local storage. Every dispatcher built by
     * createDispatcher shares the one queue that loads from and persists to this stored list.
     */
    private val remoteStateEntries: LocalStorageProperty<List<RemoteStateEntry>> = RemoteStateStorage(projectProvider.get().storageReader).messages
    private val appQueue by lazy { RemoteStateQueue(remoteStateEntries) }

    suspend fun createProjectRemoteStateDispatcher(tag: String?): ProjectRemoteStateDispatcher {
        // A tag other than the current project's builds a dispatcher from that project's own
        // storage and registers it. The current project's tag takes the flow path.
        val dispatcher = tag?.let { projectTag ->
            if (projectTag != currentProject.name) {
                val project = projectProvider.get().withProject(projectTag)
                val remoteState = RemoteStateStorage(project.projectStore).configuration.getValue()
                createDispatcher(projectTag, project, remoteState).also { created ->
                    dispatchers[projectTag] = created
                }
            } else {
                createCurrentProjectRemoteStateDispatcher()
            }
        }
        // Without a tag the current project's dispatcher is used
        return dispatcher ?: createCurrentProjectRemoteStateDispatcher()
    }

    suspend fun createCurrentProjectRemoteStateDispatcher(): ProjectRemoteStateDispatcher {
        // Suspends until the configuration holder has a non-null value, then takes the first
        // dispatcher the flow builds and registers. The flow throws if the current project has no
        // name.
        return ProjectRemoteStateFlow(projectStore.flow.asStateFlow().filterNotNull(), this).first()
    }

    fun createDispatcher(tag: String, project: UrlParamResolver, remoteState: CoreConfiguration.RemoteState?): ProjectRemoteStateDispatcher {
        // Stores the remote state for the project before constructing the dispatcher, so later
        // reads of its stored configuration see this value.
        RemoteStateStorage(project.projectStore).configuration.setValue(remoteState)

        return ProjectRemoteStateDispatcher(project, tag,
                apiClient,
                remoteState,
                appQueue,
                scope)
    }

    override fun onPause(owner: LifecycleOwner) = dispatchOnLifecyclePause()

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    internal fun dispatchOnLifecyclePause() {
        // Runs in the scope without waiting, so the lifecycle callback returns at once. If no
        // dispatcher is registered, the current project's dispatcher is created first.
        scope.async {
            scope.async {
                val tag = currentProject.name
                val dispatcher = dispatchers[tag] ?: createCurrentProjectRemoteStateDispatcher()
                dispatcher.dispatch()
            }
        }
    }

    override fun writeEntry(entry: RemoteStateEntry, tag: String?) {
        scope.async {
            // An explicit tag wins. With neither a tag nor a current project name, the entry is
            // dropped.
            val project = tag ?: currentProject.name ?: return@async

            var dispatcher = dispatchers[project]
            if (dispatcher == null) {
                dispatcher = createProjectRemoteStateDispatcher(project)
            }

            val queue = dispatcher.appQueue
            val storedEntries = dispatcher.customState
            val step = dispatcher.queue

            var e = entry

            // Custom entries are merged into the stored state under container, then name, with a
            // null value kept as JsonNull. The whole merged state is then queued as a single
            // custom entry.
            if (entry is RemoteStateEntryCustom) {
                val state = storedEntries.getValue()
                val key = entry.name
                val value: JsonElement = entry.value ?: JsonNull
                state.states.getOrPut(entry.container) { LinkedHashMap() }[key] = value
                storedEntries.setValue(state)

                e = RemoteStateEntry("custom", state.toJsonObject(), entry.scope, entry.immediateDispatch)
            }

            if (e.scope == RemoteStateEntry.Scope.APP) {
                queue.add(e)
                queue.persist()
            } else {
                step.add(e)
                step.persist()
            }

            val rs = dispatcher.remoteState
            if (rs != null) {
                // Nothing is scheduled without remote state. Otherwise a dispatch step is enqueued
                // when the entry asks for one or, with a limit of 10, once the project queue holds
                // 11 entries.
                if (e.immediateDispatch || step.size > rs.dispatchQueueLimit) {
                    dispatcher.dispatchQueue.enqueue(DispatchStep(dispatcher))
                }
            }
        }
    }
}
