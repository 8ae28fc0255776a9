package app.services

import app.content3.UrlParamResolver
import bindings.ConfigurationSource
import com.allevan.core.services.manager.ServicesConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class ConcreteServiceManager(
    aspects: List<ServiceAspectController>,
    configHolder: ServicesConfigurationHolder,
    configSource: ConfigurationSource,
    private val settings: UrlParamResolver,
    private val scope: CoroutineScope
) : ServiceManager {
    private val mutex = Mutex()
    /**
     * Keyed by each controller's aspect; if two controllers report the same aspect, the later one
     * in the list wins.
     */
    private val aspectsById: Map<ServiceAspect, ServiceAspectController> = aspects.associateBy { it.getAspect() }
    private var current: List<ServiceAspect> = emptyList()
    init {
        // Every aspect starts inactive, and only then does configuration begin to apply, so
        // nothing stays enabled from before.
        scope.launch {
            mutex.withLock {
                for (t in aspects) {
                    t.setActive(active = false)
                }
            }
            // Once the configuration source is initialized, follow the holder's latest configuration
            val combinedFlow = configSource.isInitializedFlow().filter { it }.flatMapLatest {
                configHolder.state
            }.filterNotNull()

            // Null configurations are filtered out above, so a cleared holder leaves the last
            // applied configuration in place.
            combinedFlow.collectLatest {
                applyConfiguration(it)
            }
        }
    }

    private fun applyConfiguration(newConfig: ServicesConfiguration) {
        // Launched on the scope, so a newer emission cancelling the collect block does not cancel
        // this run.
        scope.launch {
            applyConfigurationCoroutine(newConfig)
        }
    }
}
