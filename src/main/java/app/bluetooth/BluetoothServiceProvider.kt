package app.bluetooth

import com.allevan.core.bluetooth.BluetoothPermissionCondition
import parameter.DependencyParameters
import resolution.Instances
import scope.DependencyScope

/**
 * Resolves the BluetoothService with no parameters and wraps it in a permission condition.
 */
val BluetoothServiceProvider: DependencyScope.(DependencyParameters) -> Any = {
    val constructor = ::BluetoothPermissionCondition
    constructor(Instances.unwrap(resolve(BluetoothService::class, Unit, DependencyParameters(*arrayOf<Any?>()))))
}
