package com.allevan.core.deferredcommand

import android.content.Context
import app.di4.ModuleAssembly
import deferredcommand.Deferrer
import factories.DeferrerFactory
import injection.BindingKind
import app.di.registry.BindingRegistry
import parameters.ArgsHolder
import resolution.ResolvedValues
import scopes.BindingScope

class DeferredCommandAssembly : ModuleAssembly {
    override fun register(registry: BindingRegistry) {
        // Bound as a singleton, so the eager resolve in initialize yields the instance that later
        // lookups receive.
        registry.bind(Deferrer::class, BindingKind.SINGLETON, Unit, DeferrerFactory(3))
    }

    override fun initialize(scope: BindingScope) {
        // Throws ClassCastException if the given scope is not a BindingRegistry.
        val registry = scope as BindingRegistry
        if ((registry.resolve(Context::class, Unit, ArgsHolder()).value as Context?) != null) {
            // Creates the Deferrer singleton once a Context can be resolved
            ResolvedValues.requireValue(registry.resolve(Deferrer::class, Unit, ArgsHolder())) as Deferrer
        }
    }
}
