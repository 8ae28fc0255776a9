/*
 * Inflates fragment_inbox without attaching it and gathers the root LinearLayout with four child
 * views: the toolbar, the notification list, the empty state view and the progress bar. The
 * private constructor looks each view up once, so the final fields stay fixed for the binding's
 * life.
 */
package com.allevan.lorroren.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allevan.lorroren.ui.views.EmptyStateView;
import com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar;
import com.allevan.pax.R;

/** View binding of layout/fragment_inbox: the top bar, the notifications list, the empty state and the loader. */
public final class FragmentInboxBinding implements ViewBinding {
    public final LinearLayout root;
    public final KibaToolbar inboxToolbar;
    public final RecyclerView inboxRecyclerView;
    public final EmptyStateView inboxEmptyView;
    public final ProgressBar inboxProgressBar;

    private FragmentInboxBinding(LinearLayout root) {
        this.root = root;
        this.inboxToolbar = root.findViewById(R.id.inbox_toolbar);
        this.inboxRecyclerView = root.findViewById(R.id.inbox_recycler_view);
        this.inboxEmptyView = root.findViewById(R.id.inbox_empty_view);
        this.inboxProgressBar = root.findViewById(R.id.inbox_progress_bar);
    }

    public static FragmentInboxBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's root element to be a LinearLayout. With a null parent,
        // the root's XML layout parameters are not applied until it is added to a parent.
        return new FragmentInboxBinding((LinearLayout) inflater.inflate(R.layout.fragment_inbox, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
