/*
 * Returns the display width in pixels from the timeline adapter's host resources, boxed as an
 * Integer and read anew on each call.
 */
package app.timeline;

import com.allevan.event.scheduleItem.ui.timeline.TimelineAdapter;

import kotlin.jvm.functions.Function0;

public final class ScreenWidthProvider implements Function0 {
    public final TimelineAdapter timeline;

    public ScreenWidthProvider(final TimelineAdapter timelineAdapter) {
        this.timeline = timelineAdapter;
    }

    @Override
    public final Object invoke() {
        return this.timeline.host.getResources().getDisplayMetrics().widthPixels;
    }
}
