package app.di6

import com.allevan.lorroren.inbox.InboxFeature
import parameters.ArgsHolder as a_2
import app.di.injection.Injector as c_2

internal class InboxNotificationsFactory :
    (c_2, a_2) -> InboxFeature {
    /**
     * Ignores both arguments and returns a new InboxFeature on every call.
     */
    override fun invoke(bindingScope: c_2, argsHolder: a_2): InboxFeature {
        return InboxFeature()
    }
}
