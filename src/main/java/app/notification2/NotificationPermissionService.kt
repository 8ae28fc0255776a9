package app.notification2

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.flow.Flow
import permissions2.AuthorizationStatus
import permissions2.SettingsPanelConfig
import t4.TextFieldHolder

interface NotificationPermissionService {
    fun getAuthorizationStatus(): AuthorizationStatus
    fun getAuthorizationStatusFlow(): AuthorizationStatusFlow
    /**
     * The Boolean? results allow null, though the concrete service declares plain Boolean.
     */
    fun requestPermission(activity: TextFieldHolder): Flow<Boolean?>
    fun requestPermissionAsync(request: SettingsPanelConfig?): Flow<Boolean?>
    fun getSettingsIntent(context: Context): Intent
}
