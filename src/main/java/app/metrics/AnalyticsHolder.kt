/*
 * Lazily builds the provider name "analytics" on first access.
 */
package app.metrics

internal val AnalyticsName =
    lazy {
        ProviderName("analytics")
    }
