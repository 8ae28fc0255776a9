/*
 * Reports and requests the notification-posting permission through PermissionManager, based on the
 * SDK version read from FeatureFlags. Below 33, the status is always Granted and requests succeed
 * at once. From 33 on, both the status and the requests go through the manager. The status flow
 * wraps the shared PermissionManager.flow and, on each change, reads the status again through this
 * same service.
 */
package app.notification2

import android.Manifest
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import permissions2.AuthorizationStatus
import permissions2.PermissionManager
import permissions2.SettingsPanelConfig
import flags.FeatureFlags

class ConcreteNotificationPermissionService(private val permissionManager: PermissionManager,
    private val buildConfigProvider: FeatureFlags
) : NotificationPermissionService {

    override fun getAuthorizationStatus(): AuthorizationStatus {
        // The notification permission is only requested at runtime from API 33 on.
        if (buildConfigProvider.sdkVersion >= 33) {
            val permission = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
            if (permissionManager.hasPermissions(*permission)
            ) {
                return AuthorizationStatus.Granted
            }
            // If the permission is not granted but appears in getPermissions(), the status is
            // Unavailable; otherwise it falls through to Undetermined.
            if (permissionManager.getPermissions().contains(Manifest.permission.POST_NOTIFICATIONS)
            ) {
                return AuthorizationStatus.Unavailable
            }

        } else {
            return AuthorizationStatus.Granted
        }
        return AuthorizationStatus.Undetermined
    }

    override fun getAuthorizationStatusFlow(): AuthorizationStatusFlow {
        return AuthorizationStatusFlow(PermissionManager.flow, this)

    }

    override fun requestPermission(activity: FragmentActivity): Flow<Boolean> {
        if (buildConfigProvider.sdkVersion >= 33) {
            val permission = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
            return permissionManager.requestWithRationale(activity, null, null, *permission)
        } else {
            // On older SDKs no request is made, and the flow emits a single true.
            return flowOf(true)
        }
    }

    /**
     * Unlike requestPermission, this makes no SDK check; the config may be null and is passed on
     * unchanged.
     */
    override fun requestPermissionAsync(settingsPanelConfig: SettingsPanelConfig?): Flow<Boolean> {
        return permissionManager.subscribe(
            settingsPanelConfig
        )
    }

    /**
     * Builds an intent that opens this app's notification settings page, which is found through
     * the context's package name.
     */
    override fun getSettingsIntent(context: Context): Intent {
        val intent = Intent()
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        return intent
    }

    companion object {

    }
}
