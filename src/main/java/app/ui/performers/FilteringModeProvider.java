/*
 * Produces the arguments for filtering: the current mode and the screen's list of available
 * filtering modes.
 */
package app.ui.performers;

import com.allevan.lorroren.filtering.FilteringHandler;
import com.allevan.lorroren.lists.ListViewModel;

import parameters.ArgsHolder;
import app.lists.BaseListFragment;

import kotlin.jvm.functions.Function0;

public final class FilteringModeProvider implements Function0 {
    public final PerformersListScreen screen;

    public FilteringModeProvider(PerformersListScreen performersListScreen) {
        this.screen = performersListScreen;
    }

    @Override
    public final Object invoke() {
        int i = PerformersListScreen.DEFAULT_INDEX;
        BaseListFragment baseListFragment = this.screen;
        // The mode comes from the saved filtering when there is one; with no saved filtering, or a
        // saved one whose mode is null, FilteringHandler.Mode.DEFAULT is used.
        ListViewModel.SavedFiltering savedFiltering = baseListFragment.getSavedFiltering();
        FilteringHandler.Mode mode = null;
        if (savedFiltering != null) {
            mode = savedFiltering.getMode();
        }
        if (mode == null) {
            mode = FilteringHandler.Mode.DEFAULT;
        }
        // The mode goes first and the available modes second, and consumers read the holder by
        // position.
        return new ArgsHolder(mode, baseListFragment.getFilteringModes());
    }
}
