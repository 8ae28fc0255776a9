/*
 * Predicate over location list items that is true for a location item whose id is not in the
 * captured set of selected ids.
 */
package app.filter2;

import java.util.Set;

import app.locationlist.LocationListItem;

import kotlin.jvm.functions.Function1;

public final class FilterUnselected implements Function1<Object, Boolean> {
  public final Set selectedIds;

  public FilterUnselected(Set set) {
    this.selectedIds = set;
  }

  @Override
  public final Boolean invoke(final java.lang.Object a) {
    LocationListItem filterItem = (LocationListItem) a;
    LocationListItem.LocationItem selectedItem;
    if (filterItem instanceof LocationListItem.LocationItem) {
      selectedItem = (LocationListItem.LocationItem) filterItem;
    } else {
      selectedItem = null;
    }
    boolean unselected;
    // Other item kinds, and null input, give false, so they never count as unselected; with
    // selected ids {a}, item b gives true and item a gives false.
    if (selectedItem != null) {
      String itemId = selectedItem.id;
      Set ids = selectedIds;
      unselected = !ids.contains(itemId);
    } else {
      unselected = false;
    }
    return unselected;
  }

}
