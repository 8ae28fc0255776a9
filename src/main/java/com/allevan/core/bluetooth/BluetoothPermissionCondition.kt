/*
 * Reports a condition that holds while Bluetooth is not enabled, both as a one-shot check and as a
 * flow that follows the service's enabled state. It takes no parameters, so only the default paths
 * carry logic.
 */
package com.allevan.core.bluetooth

import app.bluetooth.BluetoothService
import app.conditions2.Condition
import com.allevan.core.conditions.ConditionInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.JsonElement

internal class BluetoothPermissionCondition(
    private val bluetoothService: BluetoothService
) : Condition<Nothing>(1) {

    companion object {
        val permissionKey = ConditionInfo.Key("Core.Bluetooth.Permissions")
    }

    override fun flowDefault(): Flow<Boolean> {
        return bluetoothService.observeEnabled().map { !it }
    }

    override fun evaluateDefault(): Boolean {
        // Reads the current value of the same state the flow maps, so the check and the flow
        // agree.
        return !bluetoothService.observeEnabled().value
    }

    // Never reached: variant 1 uses the defaults above.
    override fun parse(element: JsonElement): Nothing = error("Core.Bluetooth.Permissions takes no parameters")

    /**
     * Nothing has no values, so these can return parsed as is, and they can never run.
     */
    override fun evaluateParsed(parsed: Nothing): Boolean = parsed

    override fun flowParsed(parsed: Nothing): Flow<Boolean> = parsed
}
