package com.allevan.core.services.iplocation

import dependencies.AppDependencies
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Service retrieving user's IP location, and keeping it for further use.
 *
 * @param store the [IPLocationStore] the content's recipe fills with the configuration
 * @param apiFactory an [ApiFactory]
 * @param scope the scope the lookup runs on
 */
public class IPLocationService(
    store: IPLocationStore,
    apiFactory: ApiFactory,
    scope: CoroutineScope,
) : LocationSource {

    public companion object {
        /**
         * Bounds each API request. The condition waits this long plus 100 ms.
         */
        internal val TIMEOUT: Duration = Duration.ofSeconds(3)
    }

    /**
     * Becomes true once a fetch attempt has finished, whether it succeeded or failed, or when a
     * location was already stored. It is never reset to false.
     */
    private val _loading = MutableStateFlow(false)

    public override val loading: StateFlow<Boolean>
        get() = _loading

    public override val ipLocation: MutableStateFlow<IPLocation?> = MutableStateFlow(null)

    /**
     * Api responsible for fetching IP Location.
     */
    public val api: IPLocationApi = apiFactory.create(TIMEOUT)

    init {
        if (ipLocation.value != null) {
            _loading.value = true
        } else {
            scope.launch {
                val configuration = store.configuration.filterNotNull().first()
                // The location is stored before loading is set, so anyone waiting on loading reads
                // the final value.
                ipLocation.value = fetchLocation(configuration)
                _loading.value = true
            }
        }
    }

    /**
     * Any failure is logged and turned into null, which the condition treats as restricted.
     */
    private suspend fun fetchLocation(ipLocationConfiguration: IPLocationConfiguration): IPLocation? =
        runCatching {
            api.fetch(ipLocationConfiguration.endpoint)
        }.onFailure { throwable ->
            AppDependencies.instance().logger.error(
                "Failed to fetch IPLocation from ${ipLocationConfiguration.endpoint}.",
                throwable,
            )
        }.getOrNull()
}
