package com.allevan.lorroren.filtering

import app.di4.ModuleAssembly
import context.AssemblyContext
import app.di.registry.BindingRegistry
import registry.BindingScope

internal class FilteringAssembly : ModuleAssembly {

    override fun configure(context: AssemblyContext) {}

    override fun bind(registry: BindingRegistry) {
        // Registers FilteringHandler under PROVIDER scope; the factory builds a new handler each
        // time it runs.
        registry.register(
            key = FilteringHandler::class,
            scope = BindingScope.PROVIDER,
            contributions = Unit,
            factory = { FilteringHandler() }
        )
    }
}
