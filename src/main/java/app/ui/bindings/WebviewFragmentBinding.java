/*
 * Gives typed access to the web page screen's root, progress indicator, web view and top bar. The
 * private constructor resolves each child by id once, right after inflate builds the layout.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar;
import com.allevan.lorroren.webview.ui.SafeWebView;
import com.allevan.pax.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * View binding of layout/webview_fragment: the top bar, the page's progress bar and the https-only
 * web view.
 */
public final class WebviewFragmentBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearProgressIndicator progressIndicator;
    public final SafeWebView webview;
    public final KibaToolbar simpleToolbar;

    private WebviewFragmentBinding(LinearLayout root) {
        this.root = root;
        this.progressIndicator = root.findViewById(R.id.progressIndicator);
        this.webview = root.findViewById(R.id.webview);
        this.simpleToolbar = root.findViewById(R.id.simpleToolbar);
    }

    public static WebviewFragmentBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's root to be a LinearLayout. With no parent given, the
        // returned view is detached and the caller attaches getRoot() itself.
        return new WebviewFragmentBinding((LinearLayout) inflater.inflate(R.layout.webview_fragment, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
