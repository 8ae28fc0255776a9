package notificationpermission

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import analytics.events.NotificationPermissionAnalytics
import app.commands.JsonCommandFilter
import app.metrics.MetricsService
import app.notification2.NotificationPermissionService
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.JsonElement
import permissions2.AuthorizationStatus

/**
 * The notification permission command: asks for the permission (Android 13 and later; granted
 * below), or, when it was refused for good, opens the app's notification settings. Emits whether
 * notifications are allowed, and tracks the status reached as permission/notifications.
 */
class NotificationPermissionServiceImpl(
    private val context: Context,
    private val permissionService: NotificationPermissionService,
) : JsonCommandFilter {

    override fun executeWith(param: JsonElement?, layoutInstance: Fragment): Flow<Boolean> {
        val activity = layoutInstance.activity ?: return flowOf(false)
        if (permissionService.getAuthorizationStatus() == AuthorizationStatus.Unavailable) {
            return flow {
                context.startActivity(permissionService.getSettingsIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                emit(false)
            }
        }
        return permissionService.requestPermission(activity).map { granted ->
            AppDependencies.instance().inject<MetricsService>()
                .track(NotificationPermissionAnalytics(permissionService.getAuthorizationStatus()))
            granted == true
        }
    }
}
