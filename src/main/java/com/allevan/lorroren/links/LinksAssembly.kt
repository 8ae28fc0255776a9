/*
 * Registers link-related bindings in a dependency registry around one LinkSet registered as
 * SINGLETON. The two config sources, the route provider and the route resolver are PROVIDER
 * bindings whose lambdas resolve that LinkSet from the registry, unwrap the Resolution and cast
 * it. The widget link supplier is constructed with no dependencies at all.
 */
package com.allevan.lorroren.links

import app.di.registry.BindingScope as BindingKind
import app.di.registry.BindingRegistry
import app.di4.ModuleAssembly
import app.routing.RouteProvider
import app.widgets.WidgetLinkSupplier
import config.ConfigRecipeSource
import config.ContextConfigSource
import android.content.Context
import parameters.ArgsHolder
import resolution.Resolution
import routing.RouteResolver

class LinksAssembly : ModuleAssembly {

    override fun register(registry: BindingRegistry) {
        // The two config sources are told apart by name: "recipe" is built from the LinkSet alone,
        // while "recipeOverride" also needs the Android Context.
        registry.register(ConfigRecipeSource::class, BindingKind.PROVIDER, "recipe") { get, _ ->
            ConfigRecipeSource(Resolution.unwrap(get.resolve(LinkSet::class, Unit, ArgsHolder())) as LinkSet)
        }
        registry.register(ContextConfigSource::class, BindingKind.PROVIDER, "recipeOverride") { get, _ ->
            ContextConfigSource(
                Resolution.unwrap(get.resolve(Context::class, Unit, ArgsHolder())) as Context,
                Resolution.unwrap(get.resolve(LinkSet::class, Unit, ArgsHolder())) as LinkSet,
            )
        }

        registry.register(LinkSet::class, BindingKind.SINGLETON, Unit) { _, _ ->
            LinkSet()
        }
        // The named routes and the deep links are read from that same LinkSet.
        registry.register(RouteProvider::class, BindingKind.PROVIDER, Unit) { get, _ ->
            Resolution.unwrap(get.resolve(LinkSet::class, Unit, ArgsHolder())) as LinkSet
        }
        // As with RouteProvider, the resolver binding returns the LinkSet object itself rather
        // than a wrapper around it.
        registry.register(RouteResolver::class, BindingKind.PROVIDER, Unit) { get, _ ->
            Resolution.unwrap(get.resolve(LinkSet::class, Unit, ArgsHolder())) as LinkSet
        }

        registry.register(WidgetLinkSupplier::class, BindingKind.PROVIDER, Unit) { _, _ ->
            WidgetLinkSupplier()
        }
    }
}
