/*
 * Builds the notification permission service for the injector. It resolves a Context and a
 * NotificationPermissionService from the scope and passes them to the factory function.
 */
package notifications

import android.content.Context
import parameters.ArgsHolder
import resolution.Resolution
import app.notification2.NotificationPermissionService
import notificationpermission.NotificationPermissionServiceImpl
import app.di.injection.Injector as BindingScope

class NotificationPermissionServiceProvider : (BindingScope, ArgsHolder) -> NotificationPermissionServiceImpl {
    /**
     * The incoming parameters are not passed on. Both dependencies are resolved with a Unit
     * qualifier and empty arguments, and each cast throws if the resolved type differs.
     */
    override fun invoke(scope: BindingScope, parameters: ArgsHolder): NotificationPermissionServiceImpl {
        return NotificationPermissionServiceFactory.FACTORY(
            Resolution.unwrap(scope.resolve(Context::class, Unit, ArgsHolder())) as Context,
            Resolution.unwrap(scope.resolve(NotificationPermissionService::class, Unit, ArgsHolder())) as NotificationPermissionService,
        )
    }
}
