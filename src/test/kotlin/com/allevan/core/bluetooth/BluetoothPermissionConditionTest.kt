/*
 * Robolectric test that resolves the Core.Bluetooth.Permissions condition from the container and
 * reads it in three phases. The phases are: adapter on without permissions, after
 * BLUETOOTH_CONNECT and BLUETOOTH_SCAN are granted, and after the adapter is switched off. The
 * adapter helper fakes each state change by broadcasting ACTION_STATE_CHANGED and idling the main
 * looper, so the app's receiver has handled it before the next step.
 */
package com.allevan.core.bluetooth

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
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

    /** Tells the app's receiver that the adapter is now in [state] (Robolectric's adapter starts off). */
    private fun adapter(state: Int) {
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state))
        // Robolectric queues the broadcast's delivery on the main looper, so idling is what makes
        // the receiver run.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Core.Bluetooth.Permissions (no params), with the adapter on, reads true until connect and scan are granted, then
     * false; switched off, the adapter makes it read true again.
     */
    @Test
    fun followsTheBluetoothPermissions() = runBlocking {
        adapter(BluetoothAdapter.STATE_ON)
        val container = AppDependencies.instance()
        // Resolution.unwrap takes the resolved value out of the container's result, which is then
        // cast to the evaluator type.
        val condition = Resolution.unwrap(
            container.resolve(JsonConditionEvaluator::class, BluetoothPermissionCondition.permissionKey, ArgsHolder())
        ) as JsonConditionEvaluator
        val before = condition.matches(null)

        val permissions = listOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        // Granting through the shadow application changes what permission checks return. The
        // permission manager is then asked for the same permissions, after which the condition is
        // expected to flip.
        shadowOf(RuntimeEnvironment.getApplication() as Application).grantPermissions(*permissions.toTypedArray())
        (Resolution.unwrap(container.resolve(PermissionManager::class, Unit, ArgsHolder())) as PermissionManager)
            .requestPermissions(permissions)
        // The flow is awaited for its first false instead of reading matches once, since the
        // change may come later; withTimeout fails the test after five seconds.
        val after = withTimeout(5_000) { condition.toFlow(null).first { !it } }

        adapter(BluetoothAdapter.STATE_OFF)
        // Switching the adapter off is awaited the same way, this time for the first true.
        val off = withTimeout(5_000) { condition.toFlow(null).first { it } }

        // Comparing one Triple reports all three phases together when the test fails.
        assertEquals(Triple(true, false, true), Triple(before, after, off))
    }
}
