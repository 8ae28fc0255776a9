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
                configHolder.configFlow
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

    /**
     * Switches on the aspects the configuration starts and off the ones it no longer starts; a
     * service the configuration's settings don't name follows its default start.
     */
    private suspend fun applyConfigurationCoroutine(newConfig: ServicesConfiguration) {
        mutex.withLock {
            val active = aspectsById.keys.filter { aspect ->
                isStarted(newConfig.settings[aspect.name]?.start ?: newConfig.start)
            }
            for ((aspect, controller) in aspectsById) {
                val isActive = aspect in active
                if (isActive != (aspect in current)) {
                    controller.setActive(active = isActive)
                }
            }
            current = active
        }
    }

    /** A start read from a local storage parameter is on only when its value is `true`. */
    private fun isStarted(start: ServicesConfiguration.Start): Boolean = when (start) {
        ServicesConfiguration.Start.Enabled -> true
        ServicesConfiguration.Start.Disabled -> false
        is ServicesConfiguration.Start.Setting ->
            // A required parameter missing from local storage leaves the service off.
            runCatching { settings.substitute(start.parameter) }.getOrNull()?.trim() == "true"
    }
}
