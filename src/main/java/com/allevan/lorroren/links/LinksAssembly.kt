package com.allevan.lorroren.links

import app.di.registry.BindingKind
import app.di.registry.BindingRegistry
import app.di.scope.BindingScope
import app.di4.ModuleAssembly
import app.widgets.WidgetLinkSupplier
import config.ConfigRecipeSource
import config.ContextConfigSource

class LinksAssembly : ModuleAssembly {
    override fun bindScope(module: BindingScope) {
    }

    override fun register(registry: BindingRegistry) {
        // Each recipe source is a provider under its own qualifier, so every lookup builds a new
        // instance.
        registry.register(ConfigRecipeSource::class, BindingKind.PROVIDER, "recipe") {
            ConfigRecipeSource()
        }
        registry.register(ContextConfigSource::class, BindingKind.PROVIDER, "recipeOverride") {
            ContextConfigSource()
        }

        // A singleton binding, so every consumer shares the same LinkSet.
        registry.register(LinkSet::class, BindingKind.SINGLETON, Unit) {
            LinkSet()
        }

        registry.register(WidgetLinkSupplier::class, BindingKind.PROVIDER, Unit) {
            WidgetLinkSupplier()
        }
    }
}
