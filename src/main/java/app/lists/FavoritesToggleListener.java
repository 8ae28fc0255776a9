/*
 * Sets the list's filtering mode from a boolean: true selects MY_FAVORITES and false selects
 * DEFAULT, applied to the filtering handler of the fragment's view model.
 */
package app.lists;

import com.allevan.lorroren.filtering.FilteringHandler;
import com.allevan.lorroren.lists.ListViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Switches the list filter between favorites only and the default mode.
 */
public final class FavoritesToggleListener implements Function1<Boolean, Unit> {
  @Override
  public final Unit invoke(Boolean obj) {
    // A null argument throws NullPointerException on unboxing.
    boolean favoritesOnly = ((Boolean) obj).booleanValue();
    BaseListFragment fragment = viewModel;
    FilteringHandler.Mode mode = FilteringHandler.Mode.DEFAULT;
    if (favoritesOnly) {
      mode = FilteringHandler.Mode.MY_FAVORITES;
    }
    ListViewModel listViewModel = fragment.getViewModel();
    // getClass() throws NullPointerException if the fragment returns no view model, before the
    // handler is touched.
    listViewModel.getClass();
    listViewModel.getFilteringHandler().setMode(mode);
    return Unit.INSTANCE;
  }

  public final BaseListFragment viewModel;

  public FavoritesToggleListener(BaseListFragment baseListFragment) {
    this.viewModel = baseListFragment;
  }
}
