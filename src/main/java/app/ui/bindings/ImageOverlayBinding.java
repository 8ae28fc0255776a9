/*
 * Binds the loading_view layout for callers that need its ConstraintLayout root and branded icon;
 * inflate builds the view detached, while the public constructor accepts any pair of views.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allevan.pax.R;

public final class ImageOverlayBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView image;

    public ImageOverlayBinding(ConstraintLayout constraintLayout, ImageView imageView) {
        this.root = constraintLayout;
        this.image = imageView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * Inflates the loading view, unattached. All four views must exist, but the binding keeps only
     * the root and the icon.
     */
    public static ImageOverlayBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own top view, unattached,
        // which is cast to ConstraintLayout on success.
        View view = inflater.inflate(R.layout.loading_view, null, false);
        // missingId is moved to each next id just before its check, so the exception names the
        // first absent one; e.g. with branded_icon and left_guideline present but no progress_bar,
        // the message ends with the resource name of progress_bar.
        int missingId = R.id.branded_icon;
        ImageView brandedIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.branded_icon);
        if (brandedIcon != null) {
            missingId = R.id.left_guideline;
            if ((Guideline) ViewBindings.findChildViewById(view, R.id.left_guideline) != null) {
                missingId = R.id.progress_bar;
                if ((ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar) != null) {
                    missingId = R.id.right_guideline;
                    if ((Guideline) ViewBindings.findChildViewById(view, R.id.right_guideline) != null) {
                        return new ImageOverlayBinding((ConstraintLayout) view, brandedIcon);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
