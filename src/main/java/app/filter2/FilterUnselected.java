package app.filter2;

import java.util.Set;

import app.widget.diff.FilterItem;

import functions.Consumer;

public final class FilterUnselected implements Consumer {
  public final Set selectedIds;

  public FilterUnselected(Set set) {
    this.selectedIds = set;
  }

  @Override
  public final java.lang.Object invoke(final java.lang.Object a) {
    FilterItem filterItem = (FilterItem) a;
    FilterItem.Selectable selectedItem;
    if (filterItem instanceof FilterItem.Selectable) {
      selectedItem = (FilterItem.Selectable) filterItem;
    } else {
      selectedItem = null;
    }
    boolean unselected;
    if (selectedItem != null) {
      String itemId = selectedItem.id;
      Set ids = selectedIds;
      // Only selectable items whose id is missing from the set yield true. Non-selectable items
      // always yield false.
      unselected = !ids.contains(itemId);
    } else {
      unselected = false;
    }
    return unselected;
  }

}
