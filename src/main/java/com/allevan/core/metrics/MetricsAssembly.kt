/*
 * Registers the metrics bindings with the dependency registry. These are a composite
 * MetricsProvider built from every other provider binding, a MetricsService around it, that same
 * service exposed as AnalyticsTracker, and a Firebase provider with a factory wrapping it. Each
 * lambda obtains its dependencies by resolving them through the scope it is handed. Resolving
 * AnalyticsTracker therefore pulls in MetricsService, then the composite provider, then every
 * tracker it collects.
 */
package com.allevan.core.metrics

import app.metrics.MetricsProvider
import analytics.AnalyticsTracker
import app.di4.ModuleAssembly
import app.metrics.MetricsService
import app.metrics.composite.CompositeMetricsProvider
import app.metrics.FirebaseProvider
import app.metrics.FirebaseProviderFactory
import app.lazy.ServiceBindingLambda
import app.di.registry.BindingScope
import app.di.registry.BindingRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import parameters.ArgsHolder
import resolution.Resolution

class MetricsAssembly : ModuleAssembly {

    override fun register(registry: BindingRegistry) {
        // All are SINGLETON bindings. The app's MetricsProvider dispatches to every other
        // MetricsProvider binding (each tracker is bound under its own class).
        registry.register(MetricsService::class, BindingScope.SINGLETON, Unit) { scope, _ ->
            MetricsService(Resolution.unwrap(scope.resolve(MetricsProvider::class, Unit, ArgsHolder())) as MetricsProvider)
        }
        // AnalyticsTracker shares the MetricsService singleton rather than getting its own
        // instance.
        registry.register(AnalyticsTracker::class, BindingScope.SINGLETON, Unit) { scope, _ ->
            Resolution.unwrap(scope.resolve(MetricsService::class, Unit, ArgsHolder())) as MetricsService
        }
        registry.register(MetricsProvider::class, BindingScope.SINGLETON, Unit) { scope, _ ->
            val trackers = scope.filterKeys { it.klass != MetricsProvider::class && MetricsProvider::class.java.isAssignableFrom(it.klass.java) }
                .map { Resolution.unwrap(scope.resolve(it.klass, it.tag, ArgsHolder())) as MetricsProvider }
            // As a singleton, the composite and its Default-dispatcher coroutine scope are created
            // once.
            CompositeMetricsProvider(trackers, CoroutineScope(Dispatchers.Default))
        }
        // The Firebase Analytics tracker, and its switch for the service manager ("analytics" in the services settings).
        registry.register(FirebaseProvider::class, BindingScope.SINGLETON, Unit) { scope, args ->
            ServiceBindingLambda(1).invoke(scope, args) as FirebaseProvider
        }
        // The factory receives the FirebaseProvider singleton.
        registry.register(FirebaseProviderFactory::class, BindingScope.SINGLETON, Unit) { scope, _ ->
            FirebaseProviderFactory(Resolution.unwrap(scope.resolve(FirebaseProvider::class, Unit, ArgsHolder())) as FirebaseProvider)
        }
    }
}
