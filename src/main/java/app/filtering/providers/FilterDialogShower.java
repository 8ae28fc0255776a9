/*
 * Opens the filter selector dialog for a single filter when invoked. The dialog gets the handler's
 * filter model as a StateFlow and a one-element list holding selectorTitle as its selected titles,
 * and is then shown.
 */
package app.filtering.providers;

import android.content.Context;

import kotlinx.coroutines.flow.StateFlow;

import com.allevan.lorroren.filtering.FilteringHandlerImpl;

import kotlin.collections.CollectionsKt;

import app.ui2.FilterSelectorDialog;

import kotlin.Unit;

import java.util.List;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class FilterDialogShower implements Function0 {
    public final Fragment context;
    public final FilteringHandlerImpl filteringHandler;
    public final String selectorTitle;

    public FilterDialogShower(Fragment fragment, FilteringHandlerImpl filteringHandlerImpl, String str) {
        this.context = fragment;
        this.filteringHandler = filteringHandlerImpl;
        this.selectorTitle = str;
    }

    @Override
    public final Object invoke() {
        Fragment fragment = this.context;
        Context fragmentContext = fragment.getContext();
        // getContext gives null when the fragment is not attached; then no dialog is built and
        // invoke still returns Unit.
        if (fragmentContext != null) {
            FilterSelectorDialog dialog = new FilterSelectorDialog(fragmentContext);
            StateFlow selectorData = (StateFlow) this.filteringHandler.getFilterModel();
            List titles = CollectionsKt.listOf(this.selectorTitle);
            // A null filter model throws here, before the dialog's fields are touched or show is
            // called.
            Intrinsics.checkNotNullParameter(selectorData, "selectorDataState");
            // Data and titles are assigned before show, so the dialog already holds them when it
            // is displayed.
            dialog.selectorData = selectorData;
            dialog.selectedTitles = titles;
            dialog.show();
        }
        return Unit.INSTANCE;
    }
}
