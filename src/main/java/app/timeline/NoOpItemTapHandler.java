/*
 * Timeline event callback that rejects a null event and otherwise has no effect, returning Unit.
 */
package app.timeline;

import com.allevan.event.scheduleItem.ui.timeline.TimelineAdapter.TimelineEvent;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpItemTapHandler implements Function1 {
    public NoOpItemTapHandler() {
    }

    @Override
    public final Object invoke(final Object o) {
        Intrinsics.checkNotNullParameter((TimelineEvent)o, "it");
        return Unit.INSTANCE;
    }
}
