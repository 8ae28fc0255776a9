package com.allevan.core.remotestate

import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di.resolver.BindingResolver
import app.di4.ModuleAssembly
import app.remotestate.DirectRemoteStateWriter
import app.remotestate.RemoteStateWriter

class RemoteStateAssembly : ModuleAssembly {
    override fun resolve(resolver: BindingResolver) {}

    override fun register(binder: BindingRegistry) {
        // Every consumer of RemoteStateWriter shares one DirectRemoteStateWriter, since the
        // binding is a singleton.
        binder.bind(RemoteStateWriter::class, BindingScope.SINGLETON, Unit) {
            DirectRemoteStateWriter()
        }
    }
}
