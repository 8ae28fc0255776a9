package provider

import com.allevan.ticketing.providers.ProviderInfo

/** Builds the ticket [Provider] a content's provider info names. */
interface ProviderFactory {
    fun resolve(providerInfo: ProviderInfo): Provider
}
