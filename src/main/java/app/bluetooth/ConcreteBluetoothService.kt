/*
 * Tracks whether Bluetooth can be used by combining two flags, adapter on and permissions granted,
 * into enabledFlow, which observeEnabled returns. Construction seeds the adapter flag from
 * BluetoothManager and registers a BluetoothStateReceiver that keeps it current. It also follows
 * PermissionManager.flow for the permission flag. Both collectors run in the given scope and stop
 * when it is cancelled.
 */
package app.bluetooth

import analytics2.Logger
import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.IntentFilter
import androidx.fragment.app.FragmentActivity
import dependencies.AppDependencies
import flags.FeatureFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import permissions2.PermissionManager

class ConcreteBluetoothService(
    context: Context,
    permissionsFlow: FeatureFlags,
    scope: CoroutineScope,
) : BluetoothService {

    /**
     * Written here at start-up and afterwards by BluetoothStateReceiver.
     */
    val bluetoothEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val permissionsGranted: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * True only while permissions are granted and the adapter is on.
     */
    val enabledFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    init {
        scope.launch {
            // Launched before the try, so enabledFlow stays derived even if setup below throws; it
            // is true only when both inputs are true.
            combine(bluetoothEnabled, permissionsGranted) { enabled, granted -> enabled && granted }
                .collect { enabledFlow.value = it }
        }
        val bluetoothStateFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        val receiver = BluetoothStateReceiver(this)
        try {
            val bluetoothManager = context.getSystemService(BluetoothManager::class.java)
            val adapter = bluetoothManager?.adapter
            // No BluetoothManager or no adapter counts as off.
            bluetoothEnabled.value = adapter?.isEnabled ?: false

            context.registerReceiver(receiver, bluetoothStateFilter, Context.RECEIVER_NOT_EXPORTED)

            scope.launch {
                // Below SDK 31 any permission emission marks access granted; from 31 on, both
                // BLUETOOTH_CONNECT and BLUETOOTH_SCAN must be present.
                PermissionManager.flow.collect { permissions ->
                    permissionsGranted.value =
                        permissionsFlow.sdkVersion < 31 || (permissions.contains(Manifest.permission.BLUETOOTH_CONNECT) && permissions.contains(Manifest.permission.BLUETOOTH_SCAN))
                }
            }
        } catch (t: SecurityException) {
            // After a SecurityException the permission collector is never launched, so
            // permissionsGranted and enabledFlow stay false.
            Logger.error(
                AppDependencies.instance().logger, "Trying to access BluetoothService without permission", t)
        }
    }

    override fun observeEnabled(): StateFlow<Boolean> = enabledFlow

    override suspend fun ensurePermissions(caller: FragmentActivity) {
        enableBluetooth(caller)
    }
}
