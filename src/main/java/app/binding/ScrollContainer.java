/*
 * Binds the location detail layout. inflate builds the view tree without a parent, so the caller
 * must attach the root itself. The private constructor then looks up each child by id once and
 * keeps it in a public final field for callers to fill. getRoot hands back that same LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView;
import com.allevan.pax.R;

/**
 * View binding of layout/location_detail_fragment: the header (the place's name, which takes the
 * shadow once the content scrolls away), the scrolled details and the location's widgets.
 */
public final class ScrollContainer implements ViewBinding {
    public final LinearLayout root;
    public final TextView view;
    public final ScrollView scrollView;
    public final TextView address;
    public final TextView phone;
    public final TextView tags;
    public final Button favouriteButton;
    public final TextView descriptionTitle;
    public final TextView description;
    public final WidgetCollectionView widgetCollection;

    /**
     * findViewById returns null for an id the inflated layout lacks. The fields keep that null
     * unchecked, so the gap only shows when the field is first used.
     */
    private ScrollContainer(LinearLayout root) {
        this.root = root;
        this.view = root.findViewById(R.id.locationDetailHeader);
        this.scrollView = root.findViewById(R.id.locationDetailScrollView);
        this.address = root.findViewById(R.id.locationDetailAddress);
        this.phone = root.findViewById(R.id.locationDetailPhone);
        this.tags = root.findViewById(R.id.locationDetailTags);
        this.favouriteButton = root.findViewById(R.id.locationDetailFavouriteButton);
        this.descriptionTitle = root.findViewById(R.id.locationDetailDescriptionTitle);
        this.description = root.findViewById(R.id.locationDetailDescription);
        this.widgetCollection = root.findViewById(R.id.locationDetailWidgetCollection);
    }

    public static ScrollContainer inflate(LayoutInflater inflater) {
        return new ScrollContainer((LinearLayout) inflater.inflate(R.layout.location_detail_fragment, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
