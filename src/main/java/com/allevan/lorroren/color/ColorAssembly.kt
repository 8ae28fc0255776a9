package com.allevan.lorroren.color

import app.di4.ModuleAssembly
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import theme.ThemeController

class ColorAssembly : ModuleAssembly {
    /**
     * ColorProvider is bound as a singleton with qualifier Unit. ColorScope.defaultColors resolves
     * it with that same qualifier, so both must change together.
     */
    override fun register(registry: BindingRegistry) {
        // The started activities that follow the theme.
        registry.register(ThemeController::class, BindingScope.SINGLETON, Unit) { _, _ -> ThemeController() }
        // Waits for component/bindings/ComponentBinder.java (kind 1: app/theme/ThemeColorProvider.kt), the
        // content recipes (recipes.ColorRecipe, ColorRecipeOverride, missing) with
        // app/localstorage/LocalStorageBinder.java and app/filtering/providers/FilteringModule.java, not yet built.
        // // ColorProvider
        // registry.register(
        //     `interface` = ColorProvider::class,
        //     scope = BindingScope.SINGLETON,
        //     qualifier = Unit,
        //     binder = ComponentBinder(1)
        // )
        // // ColorRecipe
        // registry.register(
        //     `interface` = ColorRecipe::class,
        //     scope = BindingScope.PROVIDER,
        //     qualifier = "recipe",
        //     binder = LocalStorageBinder(1)
        // )
        // // ColorRecipeOverride
        // registry.register(
        //     `interface` = ColorRecipeOverride::class,
        //     scope = BindingScope.PROVIDER,
        //     qualifier = "recipeOverride",
        //     binder = FilteringModule(2)
        // )
    }
}
