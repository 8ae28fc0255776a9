package com.allevan.core.bluetooth

import android.Manifest
import android.app.Application
import app.conditions2.JsonConditionEvaluator
import dependencies.AppDependencies
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import parameters.ArgsHolder
import permissions2.PermissionManager
import resolution.Resolution

@RunWith(RobolectricTestRunner::class)
class BluetoothPermissionConditionTest {

    /** Core.Bluetooth.Permissions (no params) reads true until connect and scan are granted, then false. */
    @Test
    fun followsTheBluetoothPermissions() = runBlocking {
        val container = AppDependencies.instance()
        val condition = Resolution.unwrap(
            container.resolve(JsonConditionEvaluator::class, BluetoothPermissionCondition.permissionKey, ArgsHolder())
        ) as JsonConditionEvaluator
        val before = condition.matches(null)

        val permissions = listOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        shadowOf(RuntimeEnvironment.getApplication() as Application).grantPermissions(*permissions.toTypedArray())
        (Resolution.unwrap(container.resolve(PermissionManager::class, Unit, ArgsHolder())) as PermissionManager)
            .requestPermissions(permissions)
        val after = withTimeout(5_000) { condition.toFlow(null).first { !it } }

        assertEquals(true to false, before to after)
    }
}
