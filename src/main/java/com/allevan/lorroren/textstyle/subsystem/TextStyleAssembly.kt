/*
 * Registers the text style bindings: two recipe types as providers under named keys, built from
 * injected dependencies, and one shared TextStyleResolver singleton.
 */
package com.allevan.lorroren.textstyle.subsystem

import app.di4.ModuleAssembly
import recipes.TextStyleRecipe as Recipe
import recipes.TextStyleRecipeOverride as RecipeOverride
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import dependencies.get

class TextStyleAssembly : ModuleAssembly {
    override fun register(configure: BindingRegistry) {
        configure.register(Recipe::class, BindingScope.PROVIDER, "recipe") { injector, _ -> Recipe(injector.get()) }
        configure.register(RecipeOverride::class, BindingScope.PROVIDER, "recipeOverride") { injector, _ -> RecipeOverride(injector.get(), injector.get()) }
        // Keyed by Unit, matching the lookup in TextStyleSubsystem.resolveTextStyle.
        configure.register(TextStyleResolver::class, BindingScope.SINGLETON, Unit) { _, _ -> TextStyleResolver() }
    }
}
