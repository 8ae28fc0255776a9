package app.di6

import com.allevan.lorroren.inbox.InboxFeature
import iq.a_2
import kq.c_2

internal class InboxNotificationsFactory :
    (c_2, a_2) -> InboxFeature {
    /**
     * Ignores both arguments and returns a new InboxFeature on every call.
     */
    override fun invoke(bindingScope: c_2, argsHolder: a_2): InboxFeature {
        return InboxFeature()
    }
}
