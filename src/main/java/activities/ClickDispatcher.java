package activities;

import android.view.View;

import ir.e0_2;
import inbox.ui.InboxAdapter;
import wr.l_2;
import xr.m_2;

/**
 * kind selects which types owner and notification must have; each cast fails if they do not match.
 */
public final class ClickDispatcher implements l_2 {

    public final int kind;
    public final Object owner;
    public final Object notification;

    public ClickDispatcher(int kind, Object owner, Object notification) {
        this.kind = kind;
        this.owner = owner;
        this.notification = notification;
    }

    @Override
    public final Object i(Object param) {
        View v = (View) param;
        m_2.e(v, "it");

        // Any kind other than 0 takes the default branch and forwards item.a to owner as an l_2.
        switch (kind) {
            case 0: {
                ActivitiesAdapter adapter = (ActivitiesAdapter) owner;
                ActivitiesListItem.Card card = (ActivitiesListItem.Card) notification;
                adapter.adapter.i(card);
                return e0_2.a;
            }
            default: {
                l_2 consumer = (l_2) owner;
                InboxAdapter.NotificationItem item = (InboxAdapter.NotificationItem) notification;
                consumer.i(item.a);
                return e0_2.a;
            }
        }
    }
}
