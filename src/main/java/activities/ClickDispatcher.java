/*
 * Handles a view click by forwarding a captured payload to the owner, chosen by kind. Kind 0
 * passes a card to the activities adapter's stored function. Any other kind passes a notification
 * item's id to a consumer function.
 */
package activities;

import android.view.View;

import kotlin.Unit;
import inbox.ui.InboxAdapter;
import kotlin.jvm.functions.Function1 ;
import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements Function1 {

    public final int kind;
    public final Object owner;
    public final Object notification;

    public ClickDispatcher(int kind, Object owner, Object notification) {
        this.kind = kind;
        this.owner = owner;
        this.notification = notification;
    }

    @Override
    public final Object invoke(Object param) {
        // The clicked view is cast and null-checked but otherwise unused, so only the captured
        // payload is forwarded.
        View v = (View) param;
        Intrinsics.checkNotNullParameter(v, "it");

        switch (kind) {
            case 0: {
                ActivitiesAdapter adapter = (ActivitiesAdapter) owner;
                ActivitiesListItem.Card card = (ActivitiesListItem.Card) notification;
                adapter.adapter.invoke(card);
                return Unit.INSTANCE;
            }
            default: {
                Function1 consumer = (Function1) owner;
                InboxAdapter.NotificationItem item = (InboxAdapter.NotificationItem) notification;
                consumer.invoke(item.getId());
                return Unit.INSTANCE;
            }
        }
    }
}
