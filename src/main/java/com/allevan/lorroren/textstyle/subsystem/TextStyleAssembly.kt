package com.allevan.lorroren.textstyle.subsystem

import app.di4.ModuleAssembly
import recipes.TextStyleRecipe as Recipe
import recipes.TextStyleRecipeOverride as RecipeOverride
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import dependencies.get
import textstyle.IKViewBuilder

class TextStyleAssembly : ModuleAssembly {
    override fun register(configure: BindingRegistry) {
        configure.register(Recipe::class, BindingScope.PROVIDER, "recipe") { injector, _ -> Recipe(injector.get()) }
        configure.register(RecipeOverride::class, BindingScope.PROVIDER, "recipeOverride") { injector, _ -> RecipeOverride(injector.get(), injector.get()) }
        // The Unit qualifier here must match the one resolveTextStyle looks up.
        configure.register(TextStyleResolver::class, BindingScope.SINGLETON, Unit) { _, _ -> TextStyleResolver() }
        // The Compose screens' colours, text styles, texts and images (LorroRenAssembly's IKViewBuilder binding, while it waits).
        configure.register(IKViewBuilder::class, BindingScope.PROVIDER, Unit) { injector, _ -> IKViewBuilder(injector.get(), injector.get(), injector.get(), injector.get()) }
    }
}
