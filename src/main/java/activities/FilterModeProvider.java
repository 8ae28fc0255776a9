/*
 * Returns a two-element list: the screen's current filtering mode first, then its available
 * filtering modes.
 */
package activities;

import com.allevan.lorroren.filtering.FilteringHandler;
import com.allevan.lorroren.lists.ListViewModel;

public final class FilterModeProvider implements kotlin.jvm.functions.Function0 {

    public final ActivitiesListScreen owner;

    public FilterModeProvider(ActivitiesListScreen owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        ActivitiesListScreen screen = owner;
        FilteringHandler.Mode mode = null;
        ListViewModel.SavedFiltering saved = screen.getSavedFiltering();
        if (saved != null) {
            mode = saved.getMode();
        }
        // With no saved filtering, or saved filtering without a mode, DEFAULT is used, so the
        // first element is never null.
        if (mode == null) {
            mode = FilteringHandler.Mode.DEFAULT;
        }
        return kotlin.collections.CollectionsKt.listOf(mode, screen.getFilteringModes());
    }
}
