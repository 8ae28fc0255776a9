/*
 * Registers the colour module's bindings with the registry: a ThemeController singleton built by a
 * factory lambda, a ColorProvider singleton supplied by a component binder, and the two recipe
 * types under PROVIDER scope with the string qualifiers "recipe" and "recipeOverride".
 * ColorScope.defaultColors resolves ColorProvider with the same Unit qualifier, so it relies on
 * the binding registered here.
 */
package com.allevan.lorroren.color

import app.di4.ModuleAssembly
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import theme.ThemeController
import app.localstorage.LocalStorageBinder
import recipes.ColorRecipe
import recipes.ColorRecipeOverride
import app.filtering.providers.FilteringModule
import app.theme.ColorProvider
import component.bindings.ComponentBinder

class ColorAssembly : ModuleAssembly {
    override fun register(registry: BindingRegistry) {
        // The started activities that follow the theme.
        registry.register(ThemeController::class, BindingScope.SINGLETON, Unit) { _, _ -> ThemeController() }
        // ColorProvider
        registry.register(
            ColorProvider::class,
            BindingScope.SINGLETON,
            Unit,
            ComponentBinder(1)
        )
        // ColorRecipe
        registry.register(
            ColorRecipe::class,
            BindingScope.PROVIDER,
            "recipe",
            LocalStorageBinder(1)
        )
        // ColorRecipeOverride
        registry.register(
            ColorRecipeOverride::class,
            BindingScope.PROVIDER,
            "recipeOverride",
            FilteringModule(2)
        )
    }
}
