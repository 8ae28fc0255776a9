/*
 * Click callback for a title/subtitle search entry. It rejects a null view and forwards the
 * captured entry, not the view, to the adapter's listener.
 */
package app.search;

import android.view.View;

import com.allevan.lorroren.search.logic.SearchEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TitleClickAction implements Function1 {
    public final SearchEntryAdapter owner;
    public final SearchEntry.ViewData.TitleSubtitle cont;

    public TitleClickAction(SearchEntryAdapter owner, SearchEntry.ViewData.TitleSubtitle cont) {
        this.owner = owner;
        this.cont = cont;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-View argument throws ClassCastException, and a null one makes
        // checkNotNullParameter throw NullPointerException.
        Intrinsics.checkNotNullParameter((View) obj, "it");
        owner.getListener().invoke(cont);
        return Unit.INSTANCE;
    }
}
