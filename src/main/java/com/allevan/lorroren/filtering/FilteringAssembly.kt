package com.allevan.lorroren.filtering

import app.di4.ModuleAssembly
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope

internal class FilteringAssembly : ModuleAssembly {

    override fun register(registry: BindingRegistry) {
        // Registers FilteringHandler under PROVIDER scope; the factory builds a new handler each
        // time it runs, from the caller's mode (values[0]) and per-mode filtering map (values[1]).
        registry.register(
            createdType = FilteringHandler::class,
            scope = BindingScope.PROVIDER,
            tag = Unit,
            factory = { _, params ->
                @Suppress("UNCHECKED_CAST")
                FilteringHandlerImpl(params.values[0] as FilteringHandler.Mode, params.values[1] as Map<FilteringHandler.Mode, FilteringInfo?>)
            }
        )
    }
}
