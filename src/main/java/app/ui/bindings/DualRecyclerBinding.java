/*
 * Holds two RecyclerViews: root, which getRoot returns, and secondList, each taken unchanged from
 * the constructor.
 */
package app.ui.bindings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DualRecyclerBinding implements androidx.viewbinding.ViewBinding {
    public final RecyclerView root;
    public final RecyclerView secondList;

    public DualRecyclerBinding(RecyclerView recyclerView, RecyclerView recyclerView2) {
        this.root = recyclerView;
        this.secondList = recyclerView2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
