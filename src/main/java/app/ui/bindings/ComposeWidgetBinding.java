/*
 * Inflates compose_widget directly into a required parent and binds the ComposeView found there;
 * the parent itself becomes root, so getRoot returns the caller's ViewGroup rather than a new
 * view.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import com.allevan.pax.R;

public final class ComposeWidgetBinding implements androidx.viewbinding.ViewBinding {
    public final View root;
    public final ComposeView composeView;

    public ComposeWidgetBinding(ViewGroup viewGroup, ComposeView composeView2) {
        this.root = viewGroup;
        this.composeView = composeView2;
    }

    public static ComposeWidgetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            // Passing the parent as root attaches the inflated content to it; findChildViewById
            // then searches the parent's children for compose_widget.
            layoutInflater.inflate(R.layout.compose_widget, viewGroup);
            ComposeView composeView2 = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(viewGroup, R.id.compose_widget);
            if (composeView2 != null) {
                return new ComposeWidgetBinding(viewGroup, composeView2);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(viewGroup.getResources().getResourceName(R.id.compose_widget)));
        }
        // A null parent fails here with the message "parent", before any inflation.
        throw new NullPointerException("parent");
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
