package com.allevan.core.remotestate

import android.content.Context
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di4.ModuleAssembly
import app.remotestate.DirectRemoteStateWriter
import app.remotestate.RemoteStateWriter
import kotlinx.serialization.json.Json
import parameters.ArgsHolder
import resolution.Resolution

class RemoteStateAssembly : ModuleAssembly {
    override fun register(binder: BindingRegistry) {
        // Every consumer of RemoteStateWriter shares one DirectRemoteStateWriter, since the
        // binding is a singleton.
        binder.register(RemoteStateWriter::class, BindingScope.SINGLETON, Unit) { injector, _ ->
            DirectRemoteStateWriter(
                Resolution.unwrap(injector.resolve(Context::class, Unit, ArgsHolder())) as Context,
                Resolution.unwrap(injector.resolve(Json::class, Unit, ArgsHolder())) as Json
            )
        }
    }
}
