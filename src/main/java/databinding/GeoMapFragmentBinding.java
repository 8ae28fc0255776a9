/*
 * Binds the views of the geo_map_fragment layout. inflate builds the tree with no parent, and the
 * private constructor then looks up each view by id under the root once, so the fields stay fixed
 * for the binding's life. The bottom sheet's own views are gathered by the nested binding, which
 * searches only inside the sheet.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.allevan.lorroren.ui.views.navigationcontrols.NavigateBackButton;
import com.allevan.lorroren.ui.views.navigationcontrols.NavigateCloseButton;
import com.allevan.pax.R;
import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of layout/geo_map_fragment: the map, the top bar buttons, the tag filters, the
 * search and my-location buttons and the location detail bottom sheet.
 */
public final class GeoMapFragmentBinding implements ViewBinding {
    public final CoordinatorLayout root;
    /**
     * contentView is the same CoordinatorLayout as root, not a separate view; both names point at
     * the layout's top element.
     */
    public final CoordinatorLayout contentView;
    public final MapView mapview;
    public final LinearLayout tagFilters;
    public final NavigateBackButton navigateBackButton;
    public final NavigateCloseButton navigateCloseButton;
    public final MaterialButton searchButton;
    public final MaterialButton myLocationButton;
    public final BottomSheetLocationDetailBinding bottomSheetLocationDetail;

    private GeoMapFragmentBinding(CoordinatorLayout root) {
        this.root = root;
        this.contentView = root;
        // findViewById searches the whole inflated tree and returns null for an id it doesn't
        // find, so a field holds null if the layout lacks that view.
        this.mapview = root.findViewById(R.id.mapview);
        this.tagFilters = root.findViewById(R.id.tagFilters);
        this.navigateBackButton = root.findViewById(R.id.navigateBackButton);
        this.navigateCloseButton = root.findViewById(R.id.navigateCloseButton);
        this.searchButton = root.findViewById(R.id.searchButton);
        this.myLocationButton = root.findViewById(R.id.myLocationButton);
        // The view with id bottomSheet must be a FrameLayout, since the nested binding's
        // constructor takes one; its swipe indicator and fragment holder are then found within the
        // sheet alone.
        this.bottomSheetLocationDetail = new BottomSheetLocationDetailBinding(root.findViewById(R.id.bottomSheet));
    }

    /**
     * Inflates with a null parent and attachToParent false, so the root's layout attributes get no
     * parent to apply to, and the caller must add getRoot() to a container itself.
     */
    public static GeoMapFragmentBinding inflate(LayoutInflater inflater) {
        return new GeoMapFragmentBinding((CoordinatorLayout) inflater.inflate(R.layout.geo_map_fragment, null, false));
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /** The bottom sheet: its swipe indicator and the holder of the location detail screen. */
    public static final class BottomSheetLocationDetailBinding {
        public final FrameLayout bottomSheet;
        public final ImageView swipeIndicator;
        public final FrameLayout bottomSheetFragmentHolder;

        /**
         * Both lookups search only below the sheet, so these ids must sit inside the bottomSheet
         * view, not elsewhere in the fragment.
         */
        BottomSheetLocationDetailBinding(FrameLayout bottomSheet) {
            this.bottomSheet = bottomSheet;
            this.swipeIndicator = bottomSheet.findViewById(R.id.swipeIndicator);
            this.bottomSheetFragmentHolder = bottomSheet.findViewById(R.id.bottom_sheet_fragment_holder);
        }
    }
}
