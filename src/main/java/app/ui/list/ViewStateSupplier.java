/*
 * Supplier picked by variant. Variant 0 returns, as a Boolean, whether the ScreenState source is
 * not visible. Any other variant returns, as an Integer, the display height in pixels from the
 * resources of the TimelineController's host.
 */
package app.ui.list;

import com.allevan.event.scheduleItem.ui.timeline.TimelineController;

import functions.Supplier;
import app.lazy.ScreenState;

public final class ViewStateSupplier implements Supplier {
    public final int variant;
    public final Object source;

    public ViewStateSupplier(Object obj, int i) {
        this.variant = i;
        this.source = obj;
    }

    /**
     * The height comes from the current display metrics on every call and is not cached.
     */
    private final int invoke() {
        return ((TimelineController) this.source).host.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public final Object get() {
        int i = this.variant;
        Object obj = this.source;
        switch (i) {
            case 0:
                return Boolean.valueOf(!((ScreenState) obj).isVisible());
            default:
                return Integer.valueOf(invoke());
        }
    }
}
