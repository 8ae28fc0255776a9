package com.allevan.lorroren.counter

import app.di4.ModuleAssembly
import app.bindings.Module
import parameters.ArgsHolder
import registry.BindingKind
import app.di.registry.BindingRegistry
import scope.BindingScope
import tracking.AnalyticsTracker

class CounterAssembly: ModuleAssembly {
    override fun onScope(scope: BindingScope) { }
    override fun onRegister(registry: BindingRegistry) {
        // The factory receives the resolving module and hands it on, so counters are later looked
        // up through that same module.
        registry.register(CounterProvider::class, BindingKind.PROVIDER, Unit) { module: Module ->
            CounterResolver(module, module.resolve(AnalyticsTracker::class, Unit, ArgsHolder()) as AnalyticsTracker)
        }
    }
}
