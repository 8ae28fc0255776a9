/*
 * Registers one shared PermissionManager binding whose factory builds a ConcretePermissionManager
 * from the injector. Context and RouteNavigator are resolved when the factory runs,
 * UrlParamResolver is deferred through LazyInstance, and the manager gets its own coroutine scope
 * on the IO dispatcher.
 */
package com.allevan.lorroren.permissions

import android.content.Context
import app.content3.UrlParamResolver
import app.di4.ModuleAssembly
import app.navigation.RouteNavigator
import kq.LazyInstance
import app.permissions.ConcretePermissionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import parameters.ArgsHolder
import permissions2.PermissionManager
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import resolution.Resolution

internal class PermissionsAssembly : ModuleAssembly {
    override fun register(registry: BindingRegistry) {
        // Resolution.unwrap yields an untyped value, so each cast fails with ClassCastException if
        // the bound type differs.
        registry.register(PermissionManager::class, BindingScope.SINGLETON, Unit) { injector, _ ->
            ConcretePermissionManager(
                Resolution.unwrap(injector.resolve(Context::class, Unit, ArgsHolder())) as Context,
                Resolution.unwrap(injector.resolve(RouteNavigator::class, Unit, ArgsHolder())) as RouteNavigator,
                LazyInstance(UrlParamResolver::class, injector, Unit),
                CoroutineScope(Dispatchers.IO)
            )
        }
    }
}
