/*
 * Turns ConnectivityManager's default-network callbacks into a Flow of online state. Each
 * collector first gets the current state, then gets true when a network becomes available and a
 * fresh check when one is lost, with repeated values dropped.
 */
package refresh

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/** Work may run while the device has a connected network: the current state, then each change. */
class NetworkRefreshSource(context: Context) : RefreshSource {

    /**
     * getSystemService may return null. Every use goes through ?., so without the service the flow
     * emits false once and registers nothing.
     */
    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)

    @Suppress("DEPRECATION")
    private fun isOnline(): Boolean = connectivityManager?.activeNetworkInfo?.isConnected == true

    override fun enabled(): Flow<Boolean> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(true)
            }

            override fun onLost(network: Network) {
                // This checks again instead of sending false, because another network may still be
                // connected.
                trySend(isOnline())
            }
        }
        // Sent before registering, so the first value shows the current state even if no callback
        // ever fires.
        trySend(isOnline())
        connectivityManager?.registerDefaultNetworkCallback(callback)
        // Cancelling the collection unregisters the callback.
        awaitClose { connectivityManager?.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()
}
