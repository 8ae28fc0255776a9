/*
 * Holds a ContainerView root and a LinearLayout container as given to the constructor; getRoot
 * returns the ContainerView.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.LinearLayout;

import container.ContainerView;

public final class ContainerBinding implements b6.a_2 {
    public final ContainerView root;
    public final LinearLayout container;

    public ContainerBinding(ContainerView containerView, LinearLayout linearLayout) {
        this.root = containerView;
        this.container = linearLayout;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
