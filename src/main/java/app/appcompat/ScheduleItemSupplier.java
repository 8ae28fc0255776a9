/*
 * Gives back one of three lazily built values, chosen by kind. Kind 0 passes payload to
 * BaseAppCompatActivity.wrapDelegate, kind 1 passes it to ScheduleListFragment.initLazyValue, and
 * any other kind returns TimelineAdapter.delegate.provide().
 */
package app.appcompat;

import com.allevan.event.scheduleItem.ui.timeline.TimelineAdapter;

import app.schedule.ui.ScheduleListFragment;

public final class ScheduleItemSupplier implements wr.a_2 {
    public final int kind;
    public final Object payload;

    public ScheduleItemSupplier(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override public final Object a() {
        final int kind = this.kind;
        final Object payload = this.payload;
        // payload is cast to a type that depends on kind, so a payload that does not match its
        // kind throws ClassCastException.
        switch (kind) {
            case 0:  return BaseAppCompatActivity.wrapDelegate(
                    (BaseAppCompatActivity)payload);
            case 1:  return ScheduleListFragment.initLazyValue((ScheduleListFragment)payload);
            default: return ((TimelineAdapter)payload).delegate.provide();
        }
    }
}
