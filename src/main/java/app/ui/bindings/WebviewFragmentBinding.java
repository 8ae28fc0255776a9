package app.ui.bindings;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.allevan.lorroren.webview.ui.SafeWebView;
import com.allevan.pax.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * View binding of layout/webview_fragment: the page's progress bar and the https-only web view.
 * (The top bar, simpleToolbar, waits for KibaToolbar and the text styles.)
 */
public final class WebviewFragmentBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearProgressIndicator progressIndicator;
    public final SafeWebView webview;

    private WebviewFragmentBinding(LinearLayout root) {
        this.root = root;
        this.progressIndicator = root.findViewById(R.id.progressIndicator);
        this.webview = root.findViewById(R.id.webview);
    }

    public static WebviewFragmentBinding inflate(LayoutInflater inflater) {
        return new WebviewFragmentBinding((LinearLayout) inflater.inflate(R.layout.webview_fragment, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
