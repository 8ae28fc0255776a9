package com.allevan.core.metrics

import analyticsapi.AnalyticsProvider
import analyticsapi.AnalyticsTracker
import app.di4.ModuleAssembly
import metricsapi.MetricsConfiguration
import metricsapi.MetricsService
import registry.BindingLifetime
import app.di.registry.BindingRegistry
import scope.BindingScope

class MetricsAssembly : ModuleAssembly {
    /**
     * This assembly needs no scope setup.
     */
    override fun initialize(scope: BindingScope) {}

    override fun BindingRegistry.registerComponents() {
        // All four are SINGLETON bindings with empty lists, and each factory calls its no-argument
        // constructor.
        register(MetricsService::class, BindingLifetime.SINGLETON, emptyList()) { MetricsService() }
        register(MetricsConfiguration::class, BindingLifetime.SINGLETON, emptyList()) { MetricsConfiguration() }
        register(AnalyticsTracker::class, BindingLifetime.SINGLETON, emptyList()) { AnalyticsTracker() }
        register(AnalyticsProvider::class, BindingLifetime.SINGLETON, emptyList()) { AnalyticsProvider() }
    }
}
