/*
 * Inflates navigate_fab_button into a caller-supplied FrameLayout and binds the
 * FloatingActionButton found there under navigate_fab; the FrameLayout becomes root, so the
 * binding wraps the caller's container rather than a new view.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.allevan.pax.R;

public final class NavigateFabBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout root;
    public final FloatingActionButton fab;

    public NavigateFabBinding(FrameLayout frameLayout, FloatingActionButton floatingActionButton) {
        this.root = frameLayout;
        this.fab = floatingActionButton;
    }

    public static NavigateFabBinding inflateInto(LayoutInflater layoutInflater, FrameLayout frameLayout) {
        // With a parent and no attachToRoot flag the content is attached to frameLayout, so
        // calling this twice adds the layout twice.
        layoutInflater.inflate(R.layout.navigate_fab_button, frameLayout);
        FloatingActionButton floatingActionButton = (FloatingActionButton) androidx.viewbinding.ViewBindings.findChildViewById(frameLayout, R.id.navigate_fab);
        if (floatingActionButton != null) {
            return new NavigateFabBinding(frameLayout, floatingActionButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(frameLayout.getResources().getResourceName(R.id.navigate_fab)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
