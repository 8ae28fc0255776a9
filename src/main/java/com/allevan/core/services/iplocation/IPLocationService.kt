package com.allevan.core.services.iplocation

import api.IPLocationApi
import bindings.ContextLocator
import bindings.LocationSource
import app.content.serializers.ContentRepository
import app.content3.UrlParamResolver
import environment.Environment
import factory.ApiFactory
import injection.DependencyContainer
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.error
import scopes.ApplicationScope
import storage.locationStorage

/**
 * Service retrieving user's IP location, and keeping it in the [UrlParamResolver]'s store for further use.
 *
 * @param contentRepository an [ContentRepository]
 * @param apiFactory an [ApiFactory]
 * @param context an [UrlParamResolver]
 * @param locator a [ContextLocator]
 * @param scope an [ApplicationScope]
 */
public class IPLocationService(
    contentRepository: ContentRepository,
    apiFactory: ApiFactory,
    context: UrlParamResolver,
    locator: ContextLocator,
    scope: ApplicationScope,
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

    /**
     * Api responsible for fetching IP Location.
     */
    public val api: IPLocationApi = apiFactory.create(TIMEOUT)

    init {
        if (context.store.locationStorage.ipLocation.value != null) {
            _loading.value = true
        } else {
            scope.launch {
                val configuration = locator.locate(contentRepository)
                // The location is stored before loading is set, so anyone waiting on loading reads
                // the final value. If no configuration is found, null is stored.
                context.store.locationStorage.ipLocation.value = configuration?.let { fetchLocation(it) }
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
            (Environment.current() as DependencyContainer).logger.error(
                "Failed to fetch IPLocation from ${ipLocationConfiguration.endpoint}.",
                "IPLocationService",
                throwable,
            )
        }.getOrNull()
}
