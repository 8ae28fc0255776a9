package com.allevan.lorroren.rootview

import app.di4.ModuleAssembly
import av.l1_2
import container.Container
import recipe.RootViewRecipe
import recipe.RootViewRecipeOverride
import app.di.registry.BindingRegistry
import registry.BindingScope
import app.rootview.ConfigHolderResolver
import app.rootview.ContextConfigResolver
import app.rootview.ProviderBindings
import app.rootview.ResolverSwitch
import app.rootview.RootViewBindings
import app.rootview.RootViewConfigurationHolder
import app.rootview.RootViewFactory
import app.rootview.RootViewModelFactory
import app.rootview.ServiceBindings

internal class RootViewAssembly : ModuleAssembly {
    override fun onCreate(container: Container) {
    }

    override fun registerBindings(registry: BindingRegistry) {
        registry.register(RootViewConfigurationHolder::class, BindingScope.SINGLETON, Unit, ServiceBindings(0))
        registry.register(RootViewState::class, BindingScope.PROVIDER, Unit, RootViewBindings(0))

        // Qualified by name, so it does not clash with the unqualified RootViewRecipe binding
        // registered below.
        registry.register(RootViewRecipe::class, BindingScope.PROVIDER, "recipe", ConfigHolderResolver())
        registry.register(RootViewRecipeOverride::class, BindingScope.PROVIDER, "recipeOverride", ContextConfigResolver())
        // This is the unqualified RootViewRecipe binding. The named "recipe" and "recipeOverride"
        // bindings above remain separate lookups.
        registry.register(RootViewRecipe::class, BindingScope.PROVIDER, Unit, ResolverSwitch(0))

        registry.register(RootViewFactory::class, BindingScope.SINGLETON, Unit, RootViewModelFactory())

        registry.register(l1_2::class, BindingScope.PROVIDER, Unit, ProviderBindings(0.toByte(), 0))
    }
}
