package com.allevan.thuzi

import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di4.ModuleAssembly
import app.webclient.ClientInfo

/**
 * The built part of ThuziAssembly's own bindings (which waits for its other sub-assemblies): the client info
 * that Thuzi's web pages (Evribex, survey) are given.
 */
class ThuziWebAssembly : ModuleAssembly {
    override fun register(registry: BindingRegistry) {
        registry.register(ClientInfo::class, BindingScope.SINGLETON, Unit, ThuziClientInfo())
    }
}
