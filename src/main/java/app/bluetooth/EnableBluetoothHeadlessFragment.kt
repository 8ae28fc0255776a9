/*
 * Fragment without UI that guides the user to turn Bluetooth on and completes resultChannel when
 * the flow ends. On Android 12 (S) and later it first requests BLUETOOTH_CONNECT and
 * BLUETOOTH_SCAN with rationale, and shows the system enable prompt only if they are granted.
 * Earlier versions show the prompt at once. The deferred carries no outcome, so callers learn only
 * that the flow finished.
 */
package app.bluetooth

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import dependencies.inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import permissions2.PermissionManager

class EnableBluetoothHeadlessFragment : Fragment() {

    /**
     * A CompletableDeferred completes once; later complete calls have no effect.
     */
    val resultChannel = CompletableDeferred<Unit>()

    val requestCode = 7

    val service: PermissionManager by inject()

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result for this code completes the deferred, whether the user turned Bluetooth on or
        // declined.
        if (requestCode == this.requestCode) {
            resultChannel.complete(Unit)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            lifecycleScope.launch {
                service.requestWithRationale(
                    activity as FragmentActivity,
                    null,
                    null,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN
                ).collectLatest {
                    if (it) {
                        @Suppress("DEPRECATION")
                        startActivityForResult(
                            Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                            requestCode
                        )
                    } else {
                        resultChannel.complete(Unit)
                    }
                }
            }
        } else {
            @Suppress("DEPRECATION")
            startActivityForResult(
                Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                requestCode
            )
        }
    }
}
