/*
 * Handles a tap on one filter entry. It first dispatches a SelectionEvent carrying the entry and
 * the adapter's sourceId. It then finds the position of the entry selected before the tap and
 * calls the adapter's observable for it. After that it selects the tapped entry and calls the
 * observable again for the tapped entry's position.
 */
package app.norritia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.events.EventDispatcher;

import java.util.Iterator;

import xr.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final FilterAdapter adapter;
    public final FilterAdapter.FilterEntry entry;

    public ItemClickListener(FilterAdapter filterAdapter, FilterAdapter.FilterEntry filterEntry) {
        this.adapter = filterAdapter;
        this.entry = filterEntry;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.g_2 observable;
        FilterAdapter adapter = this.adapter;
        observable = adapter.a;
        EventDispatcher dispatcher = adapter.events;
        String str = adapter.sourceId;
        FilterAdapter.FilterEntry filterEntry = this.entry;
        dispatcher.dispatch(new FilterAdapter.SelectionEvent(filterEntry, str));
        FilterAdapter.FilterSource filterSource = adapter.source;
        String b = filterSource.getSelectedId();
        // Finds the position of the previously selected entry
        Iterator<FilterAdapter.ListEntry> it = filterSource.getEntries().iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            }
            FilterAdapter.ListEntry listEntry = it.next();
            FilterAdapter.FilterEntry current = listEntry instanceof FilterAdapter.FilterEntry ? (FilterAdapter.FilterEntry) listEntry : null;
            if (Intrinsics.a(b, current != null ? current.id : null)) {
                break;
            }
            i++;
        }
        // This runs before select, so the old position reflects the id that was selected when the
        // click happened.
        observable.d(filterEntry, i, 1);
        int indexOf = filterSource.getEntries().indexOf(filterEntry);
        filterSource.select(filterEntry.id);
        observable.d(null, indexOf, 1);
    }
}
