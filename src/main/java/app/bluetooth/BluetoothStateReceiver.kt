/*
 * Feeds adapter state broadcasts into the service's bluetoothEnabled flow.
 */
package app.bluetooth

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class BluetoothStateReceiver(val service: ConcreteBluetoothService) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
        // Only STATE_ON counts as enabled; turning on, turning off and a missing extra (default 0)
        // all write false.
        service.bluetoothEnabled.value = state == BluetoothAdapter.STATE_ON
    }
}
