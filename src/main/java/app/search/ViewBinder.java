/*
 * Supplier whose a() result depends on variant. Variant 0 passes the SearchFragment's layout-data
 * entries to hv.d_2.m. Variant 1 inflates the loading view and returns an ImageOverlayBinding
 * after checking four child views. Variant 2 applies the fragment's saved timeline state to its
 * layout manager. Any other variant returns the hour-line height in pixels from the
 * TimelineAdapter host's resources.
 */
package app.search;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.appcompat.MainActivityBase;
import app.fragment.DataFragment;
import app.schedule.ui.ScheduleListFragment;
import app.ui.bindings.ImageOverlayBinding;

import com.allevan.event.scheduleItem.ui.timeline.TimelineAdapter;
import com.allevan.event.scheduleItem.ui.timeline.TimelineLayoutManager;
import com.allevan.lorroren.search.SearchLayoutData;
import com.allevan.pax.R;

import ir.e0_2;

public final class ViewBinder implements wr.a_2 {
    public final int variant;
    public final Object bindings;

    /**
     * obj's runtime type must fit the branch variant selects in a(), or the cast there throws
     * ClassCastException.
     */
    public ViewBinder(Object obj, int i) {
        this.variant = i;
        this.bindings = obj;
    }

    @Override
    public final Object a() {
        switch (variant) {
            case 0:
                {
                    DataFragment fragment = (SearchFragment) bindings;
                    es.j_2<Object>[] properties = SearchFragment.delegatedProperties;
                    return hv.d_2.m(((SearchLayoutData) fragment.getLayoutData()).entries);
                }
            case 1:
                {
                    Activity activity = (MainActivityBase) bindings;
                    MainActivityBase.Companion companion = MainActivityBase.Companion;
                    // The view is inflated with no parent and not attached, so the caller must
                    // place the returned root itself.
                    View view = activity.getLayoutInflater().inflate(R.layout.loading_view, null, false);
                    // missingId is advanced before each lookup, so the error names the first
                    // absent view. For example, if branded_icon is found but left_guideline is
                    // absent, the message names left_guideline.
                    int missingId = R.id.branded_icon;
                    ImageView brandedIcon = (ImageView) b6.b_2.f(view, R.id.branded_icon);
                    if (brandedIcon != null) {
                        missingId = R.id.left_guideline;
                        if ((Guideline) b6.b_2.f(view, R.id.left_guideline) != null) {
                            missingId = R.id.progress_bar;
                            if ((ProgressBar) b6.b_2.f(view, R.id.progress_bar) != null) {
                                missingId = R.id.right_guideline;
                                if ((Guideline) b6.b_2.f(view, R.id.right_guideline) != null) {
                                    // The guidelines and progress bar are only checked for
                                    // presence, while the binding keeps just the root and the
                                    // icon.
                                    return new ImageOverlayBinding((ConstraintLayout) view, brandedIcon);
                                }
                            }
                        }
                    }
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            case 2:
                {
                    ScheduleListFragment fragment = (ScheduleListFragment) bindings;
                    TimelineLayoutManager manager = fragment.timelineLayoutManager;
                    // A null layout manager skips the restore, and e0_2.a is returned either way.
                    if (manager != null) {
                        manager.f0(fragment.timelineState);
                    }
                    return e0_2.a;
                }
            default:
                // This default branch handles variant 3 and every other value not matched above.
                return ((TimelineAdapter) bindings).host.J()
                        .getDimensionPixelSize(R.dimen.timeline_hourline_height);
        }
    }
}
