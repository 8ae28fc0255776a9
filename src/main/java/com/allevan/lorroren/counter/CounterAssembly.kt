/*
 * Registers CounterResolver as the CounterProvider binding.
 */
package com.allevan.lorroren.counter

import app.di4.ModuleAssembly
import dependencies.AppDependencies
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope

class CounterAssembly: ModuleAssembly {
    override fun register(registry: BindingRegistry) {
        // Unit is the binding key, and the factory's second argument is ignored.
        registry.register(CounterProvider::class, BindingScope.PROVIDER, Unit) { module, _ ->
            CounterResolver(module, AppDependencies.instance().logger)
        }
    }
}
