/*
 * Binds an already inflated bottom sheet: bind requires b6.b_2.f to return non-null for both
 * bottom_sheet_fragment_holder and swipe_indicator, and otherwise throws NullPointerException
 * naming the first id that failed.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;

import com.allevan.pax.R;

public final class BottomSheetBinding implements b6.a_2 {
    public final LinearLayout root;
    public final LinearLayout fragmentHolder;
    public final ImageView swipeIndicator;

    public BottomSheetBinding(LinearLayout linearLayout, LinearLayout linearLayout2, ImageView imageView) {
        this.root = linearLayout;
        this.fragmentHolder = linearLayout2;
        this.swipeIndicator = imageView;
    }

    public static BottomSheetBinding bind(View view) {
        int i2 = R.id.bottom_sheet_fragment_holder;
        // This result is only checked for non-null and not stored; the passed view itself, cast to
        // LinearLayout, becomes both root and fragmentHolder.
        if (((FragmentContainerView) b6.b_2.f(view, R.id.bottom_sheet_fragment_holder)) != null) {
            LinearLayout linearLayout = (LinearLayout) view;
            ImageView imageView = (ImageView) b6.b_2.f(view, R.id.swipe_indicator);
            if (imageView != null) {
                return new BottomSheetBinding(linearLayout, linearLayout, imageView);
            }
            i2 = R.id.swipe_indicator;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
