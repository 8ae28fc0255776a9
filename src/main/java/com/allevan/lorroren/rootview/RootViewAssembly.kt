/*
 * Registers the root-view bindings with the registry, from the configuration holder and root view
 * state to the root-config recipes, the RootViewFactory, a StateFlow provider and the overlay view
 * attacher. Two RootViewRecipe bindings coexist, told apart by their qualifier.
 */
package com.allevan.lorroren.rootview

import app.content2.ComposeViewAttacher
import app.content2.LifecycleComposeViewAttacher
import app.di4.ModuleAssembly
import kotlinx.coroutines.flow.StateFlow
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.rootview.ProviderBindings
import app.rootview.RootViewBindings
import app.rootview.RootViewConfigurationHolder
import app.rootview.RootViewFactory
import app.rootview.RootViewModelFactory
import app.rootview.ServiceBindings
import app.rootview.ConfigHolderResolver
import app.rootview.ContextConfigResolver
import app.rootview.ResolverSwitch
import app.webview.config.RootConfig as RootViewRecipe
import app.webview.config.WebViewRootConfig as RootViewRecipeOverride

internal class RootViewAssembly : ModuleAssembly {
    override fun register(registry: BindingRegistry) {
        registry.register(RootViewConfigurationHolder::class, BindingScope.SINGLETON, Unit, ServiceBindings(0))
        // A new RootViewState per resolve still shares one fragment flow, since that flow is held
        // in its companion object.
        registry.register(RootViewState::class, BindingScope.PROVIDER, Unit, RootViewBindings(0))

        // RootViewRecipe is RootConfig, RootViewRecipeOverride is app/webview/config/WebViewRootConfig.kt.
        // Qualified by name, so it does not clash with the unqualified RootViewRecipe binding
        // registered below.
        registry.register(RootViewRecipe::class, BindingScope.PROVIDER, "recipe", ConfigHolderResolver())
        registry.register(RootViewRecipeOverride::class, BindingScope.PROVIDER, "recipeOverride", ContextConfigResolver())
        // The unqualified recipe delegates to ResolverSwitch and casts its untyped result, so a
        // switch yielding another type throws ClassCastException here.
        registry.register(RootViewRecipe::class, BindingScope.PROVIDER, Unit) { scope, args -> ResolverSwitch(0)(scope, args) as RootViewRecipe }

        registry.register(RootViewFactory::class, BindingScope.SINGLETON, Unit, RootViewModelFactory())

        registry.register(StateFlow::class, BindingScope.PROVIDER, Unit, ProviderBindings(0.toByte(), 0))

        // The main activity's overlay ComposeView, shown over the root view.
        registry.register(ComposeViewAttacher::class, BindingScope.SINGLETON, Unit) { _, _ -> LifecycleComposeViewAttacher() }
    }
}
