/*
 * Watches the whole app's lifecycle and checks the stored tokens each time the app comes to the
 * foreground. If an access token is present but no refresh token is, it clears registration and
 * then resolves the root view again.
 */
package account.logout

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.storage.containerFor
import kotlinx.coroutines.launch

class ThuziLogoutManager(
    private val expirationChecker: ExpirationChecker
) : DefaultLifecycleObserver {

    init {
        // Registering in init means that simply constructing the manager is enough to start
        // receiving process start events.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        owner.lifecycleScope.launch {
            // The token container comes from the resolver's project store, so the token check uses
            // the same storage the rest of the app reads.
            val storageAccess = containerFor(expirationChecker.localStorage.projectStore)
            // we will only logout if we have an access token
            // but no refresh token
            if (storageAccess.accessToken.value != null && storageAccess.refreshToken.value == null) {
                expirationChecker.thuziRegistrationManager.clear()
                expirationChecker.rootLayoutManager.resolveSuspend()
            }
        }
    }
}
