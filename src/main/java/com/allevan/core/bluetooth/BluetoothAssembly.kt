package com.allevan.core.bluetooth

import app.bluetooth.BluetoothPermissionConditionFactory
import app.bluetooth.BluetoothService
import app.bluetooth.ServiceBindings
import app.conditions2.ConditionChecker
import app.conditions2.ConditionCheckerProvider
import app.di.parameters.ArgsHolder
import app.di.registry.BindingRegistry
import app.di.registry.BindingType
import app.di.scope.BindingScope
import app.di4.ModuleAssembly
import app.util.Values

internal class BluetoothAssembly : ModuleAssembly {
    override fun registerBindings(registry: BindingRegistry) {
        // Bound as a singleton under the Unit qualifier, the same key resolveBindings looks up.
        registry.register(BluetoothService::class, BindingType.SINGLETON, Unit, ServiceBindings())
        // Checkers looked up by permissionKey get a provider wrapping
        // BluetoothPermissionConditionFactory.
        registry.register(
            ConditionChecker::class,
            BindingType.PROVIDER,
            BluetoothPermissionCondition.permissionKey,
            ConditionCheckerProvider(BluetoothPermissionConditionFactory())
        )
    }

    /**
     * Any scope that is not a BindingRegistry makes the cast throw ClassCastException.
     */
    override fun resolveBindings(scope: BindingScope) {
        // Resolves the Bluetooth service up front.
        Values.consume((scope as BindingRegistry).get(BluetoothService::class, Unit, ArgsHolder()))
    }
}
