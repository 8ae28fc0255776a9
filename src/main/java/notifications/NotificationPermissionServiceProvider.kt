package notifications

import android.content.Context
import app.core.ConsoleLogger
import arguments.ArgsHolder
import app.notification2.NotificationPermissionService
import notificationpermission.NotificationPermissionServiceImpl
import scope.BindingScope

class NotificationPermissionServiceProvider : (BindingScope, ArgsHolder) -> NotificationPermissionServiceImpl {
    /**
     * Both dependencies are looked up with no qualifier and empty arguments. A result of the wrong
     * type fails at the cast here, before the factory runs.
     */
    override fun invoke(scope: BindingScope, parameters: ArgsHolder): NotificationPermissionServiceImpl {
        return NotificationPermissionServiceFactory.FACTORY(
            ConsoleLogger.resolveTypeOrThrow(scope.get(Context::class, Unit, ArgsHolder())) as Context,
            ConsoleLogger.resolveTypeOrThrow(scope.get(NotificationPermissionService::class, Unit, ArgsHolder())) as NotificationPermissionService,
        )
    }
}
