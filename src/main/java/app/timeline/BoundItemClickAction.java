/*
 * Turns a view click into an item-level call: the timeline event captured at construction is
 * passed to the stored action. The clicked view only has to be non-null.
 */
package app.timeline;

import android.view.View;

import com.allevan.event.scheduleItem.ui.timeline.TimelineAdapter.TimelineEvent;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class BoundItemClickAction implements Function1 {
    public final Function1 action;
    public final TimelineEvent item;

    public BoundItemClickAction(final Function1 consumer, final TimelineEvent timelineEvent) {
        this.action = consumer;
        this.item = timelineEvent;
    }

    @Override
    public final Object invoke(final Object o) {
        Intrinsics.checkNotNullParameter((View)o, "it");
        this.action.invoke(this.item);
        return Unit.INSTANCE;
    }
}
