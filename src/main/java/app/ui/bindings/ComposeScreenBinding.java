/*
 * Inflates the compose_view layout and collects its ComposeView, back button and close button;
 * inflate either returns a binding with all three present or throws NullPointerException naming
 * the first missing id. The inflated top view becomes root after a cast to ConstraintLayout.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.allevan.lorroren.ui.views.navigationcontrols.NavigateBackButton;
import com.allevan.lorroren.ui.views.navigationcontrols.NavigateCloseButton;
import com.allevan.pax.R;

public final class ComposeScreenBinding implements b6.a_2 {
    public final ConstraintLayout root;
    public final ComposeView composeView;
    public final NavigateBackButton backButton;
    public final NavigateCloseButton closeButton;

    public ComposeScreenBinding(ConstraintLayout constraintLayout, ComposeView composeView2, NavigateBackButton navigateBackButton, NavigateCloseButton navigateCloseButton) {
        this.root = constraintLayout;
        this.composeView = composeView2;
        this.backButton = navigateBackButton;
        this.closeButton = navigateCloseButton;
    }

    public static ComposeScreenBinding inflate(LayoutInflater layoutInflater) {
        // A null parent with attachToRoot false yields a detached view, so the caller must add
        // getRoot to a hierarchy itself.
        View inflate = layoutInflater.inflate(R.layout.compose_view, null, false);
        // Tracks the id being checked and is moved forward before each lookup, so the exception
        // names the first id for which b6.b_2.f returned null; e.g. a missing close button gives
        // navigate_close_button.
        int i2 = R.id.compose_view;
        ComposeView composeView2 = (ComposeView) b6.b_2.f(inflate, R.id.compose_view);
        if (composeView2 != null) {
            i2 = R.id.navigate_back_button;
            NavigateBackButton navigateBackButton = (NavigateBackButton) b6.b_2.f(inflate, R.id.navigate_back_button);
            if (navigateBackButton != null) {
                i2 = R.id.navigate_close_button;
                NavigateCloseButton navigateCloseButton = (NavigateCloseButton) b6.b_2.f(inflate, R.id.navigate_close_button);
                if (navigateCloseButton != null) {
                    return new ComposeScreenBinding((ConstraintLayout) inflate, composeView2, navigateBackButton, navigateCloseButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
