package app.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import permissions2.PermissionManager
import permissions2.RationalePanelConfig
import permissions2.SettingsPanelConfig

/**
 * The app's permission manager: answers grant checks from the context and keeps the set of granted
 * permissions in PermissionManager's shared state.
 */
class ConcretePermissionManager(
    val context: Context,
    val scope: CoroutineScope,
) : PermissionManager {

    fun arePermissionsGranted(vararg permissions: String): Map<String, Boolean> =
        permissions.associateWith {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

    override fun hasPermissions(vararg permissions: String): Boolean =
        arePermissionsGranted(*permissions).all { it.value }

    override fun getPermissions(): Set<String> = PermissionManager.state.value

    /**
     * Takes the permissions asked for (the main activity passes its manifest's on every resume)
     * and publishes which of them are granted now, so a change made in the system settings is seen.
     */
    override fun requestPermissions(permissions: List<String>) {
        PermissionManager.state.value =
            arePermissionsGranted(*permissions.toTypedArray()).filterValues { it }.keys
    }

    // The rationale alert goes through the route navigator (showAlert), which is not in the build yet.
    override fun requestWithRationale(
        context: FragmentActivity,
        rationale: RationalePanelConfig?,
        settings: SettingsPanelConfig?,
        vararg permissions: String
    ): Flow<Boolean> = TODO("rationale alert needs RouteNavigator")

    /** Whether all the given permissions are granted, again each time the granted set changes. */
    override fun subscribe(settings: SettingsPanelConfig?, vararg permissions: String): Flow<Boolean> =
        PermissionManager.flow.map { hasPermissions(*permissions) }
}
