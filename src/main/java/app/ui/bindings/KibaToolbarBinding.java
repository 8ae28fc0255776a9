package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allevan.pax.R;

/**
 * View binding of layout/kiba_toolbar inflated into the toolbar itself: back and close buttons,
 * the title, and the rows of added left and right buttons.
 */
public final class KibaToolbarBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout root;
    public final ImageButton backButton;
    public final ImageButton closeButton;
    public final TextView title;
    public final LinearLayout leftButtons;
    public final LinearLayout rightButtons;

    private KibaToolbarBinding(FrameLayout root) {
        this.root = root;
        this.backButton = root.findViewById(R.id.kiba_toolbar_back);
        this.closeButton = root.findViewById(R.id.kiba_toolbar_close);
        this.title = root.findViewById(R.id.kiba_toolbar_title);
        this.leftButtons = root.findViewById(R.id.kiba_toolbar_left_buttons);
        this.rightButtons = root.findViewById(R.id.kiba_toolbar_right_buttons);
    }

    /** Inflates the toolbar layout into the given frame, which becomes the root. */
    public static KibaToolbarBinding inflateInto(LayoutInflater layoutInflater, FrameLayout frameLayout) {
        layoutInflater.inflate(R.layout.kiba_toolbar, frameLayout);
        return new KibaToolbarBinding(frameLayout);
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
