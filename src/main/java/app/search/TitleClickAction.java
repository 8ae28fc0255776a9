package app.search;

import android.view.View;

import com.allevan.lorroren.search.logic.SearchEntry;

import ir.e0_2;

import xr.m_2;

public final class TitleClickAction implements wr.l_2 {
    public final SearchEntryAdapter owner;
    public final SearchEntry.ViewData.TitleSubtitle cont;

    public TitleClickAction(SearchEntryAdapter owner, SearchEntry.ViewData.TitleSubtitle cont) {
        this.owner = owner;
        this.cont = cont;
    }

    @Override
    public final Object i(Object obj) {
        // The clicked view is only checked, and the listener gets the stored entry.
        m_2.e((View) obj, "it");
        owner.listener.i(cont);
        return e0_2.a;
    }
}
