package app.timeline;

import android.view.View;

import com.allevan.event.scheduleItem.ui.timeline.TimelineAdapter.TimelineEvent;

import core.Unit;

import functions.Consumer;

import jvm.Intrinsics;

/**
 * Turns a view click into a call of the wrapped action with the item captured at construction. The
 * clicked view is only null-checked.
 */
public final class BoundItemClickAction implements Consumer {
    public final Consumer action;
    public final TimelineEvent item;

    public BoundItemClickAction(final Consumer consumer, final TimelineEvent timelineEvent) {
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
