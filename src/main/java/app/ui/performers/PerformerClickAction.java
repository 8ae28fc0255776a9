package app.ui.performers;

import android.view.View;

import ir.Unit;

import wr.Function1;

import xr.Intrinsics;

/**
 * Click handler that ignores the clicked view beyond a null check and hands its own card to the
 * adapter's item callback.
 */
public final class PerformerClickAction implements Function1 {
    public final ListItem.Card item;
    public final PerformersAdapter adapter;

    public PerformerClickAction(PerformersAdapter performersAdapter, ListItem.Card card) {
        this.adapter = performersAdapter;
        this.item = card;
    }

    @Override
    public final Object i(Object obj) {
        Intrinsics.e((View) obj, "it");
        this.adapter.onItemClick.i(this.item);
        return Unit.a;
    }
}
