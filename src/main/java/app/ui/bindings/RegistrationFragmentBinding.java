/*
 * Gives typed access to the registration screen's root frame, web view and loading indicator, each
 * found once by id in the private constructor after inflate builds the layout.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.allevan.pax.R;

/**
 * View binding of layout/registration_fragment: the registration web page and the indicator shown while it loads.
 */
public final class RegistrationFragmentBinding implements ViewBinding {
    public final FrameLayout root;
    public final WebView webView;
    public final ProgressBar loadingIndicator;

    private RegistrationFragmentBinding(FrameLayout root) {
        this.root = root;
        this.webView = root.findViewById(R.id.webView);
        this.loadingIndicator = root.findViewById(R.id.loadingIndicator);
    }

    public static RegistrationFragmentBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false returns the layout's own root, cast
        // here to FrameLayout, so the caller must add getRoot() to a view hierarchy itself.
        return new RegistrationFragmentBinding((FrameLayout) inflater.inflate(R.layout.registration_fragment, null, false));
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
