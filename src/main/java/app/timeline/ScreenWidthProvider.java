package app.timeline;

import com.allevan.event.scheduleItem.ui.timeline.TimelineAdapter;

import functions.Supplier;

public final class ScreenWidthProvider implements Supplier {
    public final TimelineAdapter timeline;

    public ScreenWidthProvider(final TimelineAdapter timelineAdapter) {
        this.timeline = timelineAdapter;
    }

    /**
     * Reads the host's display width in pixels anew on every call, so it is never cached.
     */
    @Override
    public final Object invoke() {
        return this.timeline.host.getResources().getDisplayMetrics().widthPixels;
    }
}
