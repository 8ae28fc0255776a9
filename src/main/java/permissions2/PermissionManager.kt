/*
 * Interface for checking, requesting and observing runtime permissions; as a
 * DefaultLifecycleObserver it can be registered for lifecycle callbacks. The companion holds one
 * MutableStateFlow of permission strings, shared by all implementations and starting empty, and
 * exposes flow as its read-only view.
 */
package permissions2

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

interface PermissionManager : DefaultLifecycleObserver {
    companion object {
        internal val state = MutableStateFlow(emptySet<String>())
        internal val flow = state.asStateFlow()
    }

    fun hasPermissions(vararg permissions: String): Boolean

    fun getPermissions(): Set<String>

    fun requestPermissions(permissions: List<String>)

    fun requestWithRationale(
        context: FragmentActivity,
        rationale: RationalePanelConfig?,
        settings: SettingsPanelConfig?,
        vararg permissions: String
    ): Flow<Boolean>

    fun subscribe(settings: SettingsPanelConfig?, vararg permissions: String): Flow<Boolean>
}
