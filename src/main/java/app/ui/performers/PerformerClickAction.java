/*
 * Passes a clicked card to the adapter's onItemClick callback, ignoring which view was clicked
 * beyond requiring it to be non-null.
 */
package app.ui.performers;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class PerformerClickAction implements Function1 {
    public final ListItem.Card item;
    public final PerformersAdapter adapter;

    public PerformerClickAction(PerformersAdapter performersAdapter, ListItem.Card card) {
        this.adapter = performersAdapter;
        this.item = card;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        this.adapter.onItemClick.invoke(this.item);
        return Unit.INSTANCE;
    }
}
