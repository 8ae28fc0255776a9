/*
 * Turns a ProviderInfo into a configured Provider by resolving a Provider from AppDependencies by
 * the info's key and then handing it the info's params.
 */
package com.allevan.ticketing.providers

import parameters.ArgsHolder
import dependencies.AppDependencies
import provider.Provider
import provider.ProviderFactory
import resolution.Resolution.unwrap as getOrThrow

/** Creates a [Provider] from configured information */
internal class ProviderResolver : ProviderFactory {

    override fun resolve(providerInfo: ProviderInfo): Provider {
        val key = providerInfo.key
        val provider = try {
            getOrThrow(
                AppDependencies.instance().resolve(Provider::class, key, ArgsHolder(*arrayOf<Any>())),
            ) as Provider
        } catch (exception: Throwable) {
            // A failed lookup is logged with the key and the error message, then rethrown
            // unchanged, so callers still receive the original exception.
            AppDependencies.instance().logger.info("Ticket provider was not resolved for $key: ${exception.message}")
            throw exception
        }
        provider.setParams(providerInfo.params)
        return provider
    }
}
