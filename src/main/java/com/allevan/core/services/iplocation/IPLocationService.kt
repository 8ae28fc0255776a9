package com.allevan.core.services.iplocation

import app.content3.ProjectStorage
import dependencies.AppDependencies
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import storage.locationStorage

/**
 * Service retrieving user's IP location, and keeping it in the project's storage for further use.
 *
 * @param store the [IPLocationStore] the content's recipe fills with the configuration
 * @param apiFactory an [ApiFactory]
 * @param scope the scope the lookup runs on
 * @param projectStorage the current project's [ProjectStorage], where the location is kept
 */
public class IPLocationService(
    store: IPLocationStore,
    apiFactory: ApiFactory,
    scope: CoroutineScope,
    projectStorage: ProjectStorage,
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

    private val storedLocation = projectStorage.locationStorage.ipLocation

    public override val ipLocation: MutableStateFlow<IPLocation?> = MutableStateFlow(storedLocation.get())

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
                ipLocation.value = fetchLocation(configuration).also { storedLocation.set(it) }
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
