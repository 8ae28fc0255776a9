/*
 * Registers the Bluetooth service as a singleton and the permission condition checker as a
 * provider under that condition's key. It then queues a deferred step that resolves the service
 * once registration is done.
 */
package com.allevan.core.bluetooth

import app.bluetooth.BluetoothPermissionConditionFactory
import app.bluetooth.BluetoothService
import app.bluetooth.ServiceBindings
import app.conditions2.JsonConditionEvaluator
import app.conditions2.ConditionCheckerProvider
import parameters.ArgsHolder
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di.registry.DeferredBinding
import app.di.resolver.BindingResolver
import app.di4.ModuleAssembly
import resolution.Resolution

internal class BluetoothAssembly : ModuleAssembly {
    override fun register(registry: BindingRegistry) {
        // Unit is the key here, so the service has a single unkeyed binding.
        registry.register(BluetoothService::class, BindingScope.SINGLETON, Unit, ServiceBindings())
        registry.register(
            JsonConditionEvaluator::class,
            BindingScope.PROVIDER,
            BluetoothPermissionCondition.permissionKey,
            ConditionCheckerProvider(BluetoothPermissionConditionFactory)
        )
        // Run once every assembly is loaded.
        registry.deferred += DeferredBinding { resolveBindings(it) }
    }

    /**
     * Casts the resolver to BindingRegistry, so this works only when the deferred step passes a
     * registry. The resolved service is not kept, so the call only builds the singleton early.
     */
    fun resolveBindings(scope: BindingResolver) {
        // Resolves the Bluetooth service up front.
        Resolution.unwrap((scope as BindingRegistry).resolve(BluetoothService::class, Unit, ArgsHolder()))
    }
}
