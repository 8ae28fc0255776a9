/*
 * Declares the notification-permission contract: a one-off status read, a status stream, an
 * activity-based request, a request driven by an optional settings panel config, and a settings
 * intent.
 */
package app.notification2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.Flow
import permissions2.AuthorizationStatus
import permissions2.SettingsPanelConfig

interface NotificationPermissionService {
    fun getAuthorizationStatus(): AuthorizationStatus
    fun getAuthorizationStatusFlow(): AuthorizationStatusFlow
    fun requestPermission(activity: FragmentActivity): Flow<Boolean?>
    fun requestPermissionAsync(request: SettingsPanelConfig?): Flow<Boolean?>
    fun getSettingsIntent(context: Context): Intent
}
