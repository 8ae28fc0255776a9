/*
 * Builds the rows of the location list. Each map location becomes a LocationItem that is flagged
 * when its id is among the filters. The items are then sorted, and in favorites mode those matched
 * by FilterUnselected are removed. Widget rows from the view model's state are spliced in only
 * when at least one item remains and widget data was given.
 */
package app.filter2

import app.locationlist.LocationListItem
import app.locations.MapLocation
import app.localization.text.localized
import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData
import com.allevan.maps.locationlist.LocationListViewModel

class LocationListItemsCoroutine(
    val model: LocationListViewModel,
    val locations: List<WidgetCollectionCellLayoutData>?
) : suspend (Set<String>, List<MapLocation>) -> List<LocationListItem> {
    override suspend fun invoke(filters: Set<String>, sections: List<MapLocation>): List<LocationListItem> {
        val translator = model.localization
        val listItems = sections.map { item ->
            LocationListItem.LocationItem(
                filters.contains(item.id),
                item.order,
                item.id,
                translator.localized(item.name),
                item.subtitle?.let { translator.localized(it) },
                item.tags.joinToString()
            )
        }
        // Sorted by order first, then by lower-cased name
        val indexComparator = ItemIndexComparator<LocationListItem.LocationItem>(nullsLast(naturalOrder()))
        val comparator = ItemNameComparator(indexComparator, model)
        val list = listItems.sortedWith(comparator).toMutableList<LocationListItem>()
        // Outside favorites mode, every location stays in the list whatever its flag.
        if (model.filteringHandler.mode == FilteringHandler.Mode.MY_FAVORITES) {
            list.removeAll(FilterUnselected(filters))
        }
        if (list.isNotEmpty()) {
            val locations = locations
            if (locations != null) {
                // Widgets are inserted at their position, shifted by the widgets already inserted
                var i = 0
                for (entry in model.createState(locations).entries) {
                    // Each key must be an Int position, otherwise the cast throws.
                    val typeIndex = entry.key as Int
                    // Keys count positions in the list before any widget was added. For example,
                    // keys 2 then 5 land at indices 2 and 6, because the first widget pushed later
                    // rows down by one.
                    val adjustedIndex = typeIndex + i
                    val listItem = LocationListItem.WidgetsItem(entry.key as Int, entry.value)
                    if (list.size > adjustedIndex) {
                        list.add(adjustedIndex, listItem)
                    } else {
                        list.add(listItem)
                    }
                    i++
                }
            }
        }
        return list
    }
}
