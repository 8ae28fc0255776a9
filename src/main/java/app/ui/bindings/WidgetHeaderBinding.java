package app.ui.bindings;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import com.allevan.lorroren.widgets.ui.header.WidgetCollectionHeaderView;

/**
 * Holds a widget collection header root and the ComposeView inside it. getRoot returns the header.
 */
public final class WidgetHeaderBinding implements b6.a_2 {
    public final WidgetCollectionHeaderView root;
    public final ComposeView composeView;

    public WidgetHeaderBinding(WidgetCollectionHeaderView widgetCollectionHeaderView, ComposeView composeView2) {
        this.root = widgetCollectionHeaderView;
        this.composeView = composeView2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
