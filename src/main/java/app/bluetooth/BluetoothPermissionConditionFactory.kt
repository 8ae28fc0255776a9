/*
 * Builds a BluetoothPermissionCondition for the injector by resolving the BluetoothService binding
 * with empty arguments and unwrapping it; the ArgsHolder passed in is not used.
 */
package app.bluetooth

import app.conditions2.JsonConditionEvaluator
import app.di.injection.Injector
import com.allevan.core.bluetooth.BluetoothPermissionCondition
import parameters.ArgsHolder
import resolution.Resolution

val BluetoothPermissionConditionFactory: Injector.(ArgsHolder) -> JsonConditionEvaluator = {
    val constructor = ::BluetoothPermissionCondition
    constructor(Resolution.unwrap(resolve(BluetoothService::class, Unit, ArgsHolder(*arrayOf<Any?>()))) as BluetoothService)
}
