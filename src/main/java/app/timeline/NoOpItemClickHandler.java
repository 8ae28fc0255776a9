package app.timeline;

import com.allevan.event.scheduleItem.ui.timeline.TimelineAdapter.TimelineEvent;

import core.Unit;

import functions.Consumer;

import jvm.Intrinsics;

/**
 * Click handler that only checks the event is non-null and otherwise does nothing.
 */
public final class NoOpItemClickHandler implements Consumer {
    public NoOpItemClickHandler() {
    }

    @Override
    public final Object invoke(final Object o) {
        Intrinsics.checkNotNullParameter((TimelineEvent)o, "it");
        return Unit.INSTANCE;
    }
}
