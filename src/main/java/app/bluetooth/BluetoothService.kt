/*
 * Contract for Bluetooth access: an observable enabled flag and a suspending request for access.
 */
package app.bluetooth

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.StateFlow

interface BluetoothService {

    fun observeEnabled(): StateFlow<Boolean>

    suspend fun ensurePermissions(caller: FragmentActivity)
}
