package app.bluetooth

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

private const val ENABLE_BLUETOOTH_TAG = "EnableBluetoothHeadlessFragment"

/**
 * Asks, from [activity], for the Bluetooth permissions and then to switch Bluetooth on, through a
 * headless [EnableBluetoothHeadlessFragment]; returns once the user has answered.
 */
suspend fun enableBluetooth(activity: FragmentActivity) {
    val fragment = EnableBluetoothHeadlessFragment()
    withContext(Dispatchers.Main) {
        activity.supportFragmentManager.beginTransaction().add(fragment, ENABLE_BLUETOOTH_TAG).commitNow()
    }
    try {
        fragment.resultChannel.await()
    } finally {
        withContext(NonCancellable + Dispatchers.Main) {
            if (!activity.supportFragmentManager.isStateSaved) {
                activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
            }
        }
    }
}
