package com.allevan.lorroren.color

import app.di4.ModuleAssembly
import component.bindings.ComponentBinder
import context.AssemblyContext
import app.filtering.providers.FilteringModule
import app.localstorage.LocalStorageBinder
import recipes.ColorRecipe
import recipes.ColorRecipeOverride
import app.di.registry.BindingRegistry
import registry.BindingScope
import app.theme.ColorProvider

class ColorAssembly : ModuleAssembly {
    /**
     * Nothing to set up here; all registration happens in bind.
     */
    override fun configure(context: AssemblyContext) {}

    /**
     * ColorProvider is bound as a singleton with qualifier Unit. ColorScope.defaultColors resolves
     * it with that same qualifier, so both must change together.
     */
    override fun bind(registry: BindingRegistry) {
        // ColorProvider
        registry.register(
            `interface` = ColorProvider::class,
            scope = BindingScope.SINGLETON,
            qualifier = Unit,
            binder = ComponentBinder(1)
        )
        // ColorRecipe
        registry.register(
            `interface` = ColorRecipe::class,
            scope = BindingScope.PROVIDER,
            qualifier = "recipe",
            binder = LocalStorageBinder(1)
        )
        // ColorRecipeOverride
        registry.register(
            `interface` = ColorRecipeOverride::class,
            scope = BindingScope.PROVIDER,
            qualifier = "recipeOverride",
            binder = FilteringModule(2)
        )
    }
}
