/*
 * Holds the function that builds a NotificationPermissionServiceImpl from a Context and a
 * NotificationPermissionService, as called by NotificationPermissionServiceProvider.
 */
package notifications

import android.content.Context
import app.notification2.NotificationPermissionService
import notificationpermission.NotificationPermissionServiceImpl

object NotificationPermissionServiceFactory {
    val FACTORY: (Context, NotificationPermissionService) -> NotificationPermissionServiceImpl = { context, prefs ->
        NotificationPermissionServiceImpl(context, prefs)
    }
}
