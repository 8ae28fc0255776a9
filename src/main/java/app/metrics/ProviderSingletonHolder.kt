/*
 * Lazily builds the provider name "gtm" on first access.
 */
package app.metrics

internal val GTMProviderName =
    lazy {
        ProviderName("gtm")
    }
