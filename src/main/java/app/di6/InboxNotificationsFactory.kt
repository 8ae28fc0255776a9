/*
 * Factory function that returns a new InboxFeature on every call.
 */
package app.di6

import com.allevan.lorroren.inbox.InboxFeature
import parameters.ArgsHolder
import app.di.injection.Injector

internal class InboxNotificationsFactory :
    (Injector, ArgsHolder) -> InboxFeature {
    override fun invoke(bindingScope: Injector, argsHolder: ArgsHolder): InboxFeature {
        return InboxFeature()
    }
}
