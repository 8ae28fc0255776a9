package com.allevan.lorroren.textstyle.subsystem

import app.di4.ModuleAssembly
import recipe.Recipe
import recipe.RecipeOverride
import app.di.registry.BindingRegistry
import registry.BindingScope
import scope.Module

class TextStyleAssembly : ModuleAssembly {
    override fun bindScope(configure: Module) {
    }

    override fun bindRegistry(configure: BindingRegistry) {
        configure.register(Recipe::class, BindingScope.PROVIDER, "recipe") { Recipe() }
        configure.register(RecipeOverride::class, BindingScope.PROVIDER, "recipeOverride") { RecipeOverride() }
        // The Unit qualifier here must match the one resolveTextStyle looks up.
        configure.register(TextStyleResolver::class, BindingScope.SINGLETON, Unit) { TextStyleResolver() }
    }
}
