package com.allevan.core.bluetooth

import app.bluetooth.BluetoothService
import app.conditions2.ConditionEvaluator
import com.allevan.core.conditions.ConditionInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class BluetoothPermissionCondition(
    private val bluetoothService: BluetoothService
) : ConditionEvaluator(1) {

    companion object {
        val permissionKey = ConditionInfo.Key("Core.Bluetooth.Permissions")
    }

    override fun flowDefault(): Flow<Boolean> {
        // Emits true while Bluetooth is not enabled; keep this inversion matching evaluateDefault.
        return bluetoothService.observeEnabled().map { !it }
    }

    override fun evaluateDefault(): Boolean {
        // Same inverted reading as flowDefault, taken from the current value.
        return !bluetoothService.observeEnabled().value
    }
}
