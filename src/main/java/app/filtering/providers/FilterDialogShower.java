package app.filtering.providers;

import android.content.Context;

import av.l1_2;

import com.allevan.lorroren.filtering.FilteringHandlerImpl;

import hv.d_2;

import app.ui2.FilterSelectorDialog;

import ir.Unit;

import java.util.List;

import t4.j_2;

import wr.Function0;

import xr.Intrinsics;

public final class FilterDialogShower implements Function0 {
    public final j_2 context;
    public final FilteringHandlerImpl filteringHandler;
    public final String selectorTitle;

    public FilterDialogShower(j_2 fragment, FilteringHandlerImpl filteringHandlerImpl, String str) {
        this.context = fragment;
        this.filteringHandler = filteringHandlerImpl;
        this.selectorTitle = str;
    }

    @Override
    public final Object invoke() {
        j_2 fragment = this.context;
        Context fragmentContext = fragment.F();
        // When F() returns null, no dialog is shown and the call still returns Unit.
        if (fragmentContext != null) {
            FilterSelectorDialog dialog = new FilterSelectorDialog(fragmentContext);
            // The filter model is read when invoked, so the dialog gets its current value. A null
            // value fails the not-null check below.
            l1_2 selectorData = (l1_2) this.filteringHandler.filterModel.getValue();
            // The selected titles are built from this one title.
            List titles = d_2.m(this.selectorTitle);
            Intrinsics.checkNotNullParameter(selectorData, "selectorDataState");
            dialog.selectorData = selectorData;
            dialog.selectedTitles = titles;
            dialog.show();
        }
        return Unit.INSTANCE;
    }
}
