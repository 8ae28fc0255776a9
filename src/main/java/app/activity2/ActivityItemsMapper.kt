/*
 * Turns the favorite ids and the filtered activities into list items. Each activity becomes a
 * card, flagged as a favorite when its id is in the set. Cards are sorted by order and then by
 * name, and in favorites mode the non-favorite cards are dropped. When items remain and layout
 * data was given, the widget collections grouped by the view model are inserted at their keyed
 * positions.
 */
package app.activity2

import activities.ActivitiesListItem as ListItem
import app.modules.event.Activity2
import app.state2.IntegerComparator as OrderComparator
import app.localization.text.localized
import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData

internal class ActivityItemsMapper(
    val viewModel: ActivitiesListViewModel,
    private val list: List<WidgetCollectionCellLayoutData>?
) : suspend (Set<Long>, List<Activity2>) -> List<ListItem> {

    override suspend fun invoke(
        favoriteIds: Set<Long>,
        activities2: List<Activity2>
    ): List<ListItem> {
        val w = favoriteIds
        val x = activities2
        val y = viewModel
        // Ties on the nullable order fall back to the name lowercased with the view model's
        // locale, so "apple" sorts before "Banana" whatever the case.
        val items = x.map { w_ ->
            val localization = y.localization
            ListItem.Card(
                w_.id,
                localization.localized(w_.name),
                w_.subtitle?.let { localization.localized(it) },
                w_.labels.joinToString(),
                w_.order,
                w.contains(w_.id)
            )
        }.sortedWith(
            compareBy<ListItem.Card, Int?>(OrderComparator()) { it.order }
                .thenBy { it.name.lowercase(y.locale) }
        ).toMutableList<ListItem>()
        if (y.filteringHandler.mode == FilteringHandler.Mode.MY_FAVORITES) {
            items.removeAll { it is ListItem.Card && !w.contains(it.itemId) }
        }
        // An empty list, for example in favorites mode with no favorites, gets no widget
        // collections, so it stays empty.
        if (items.size > 0) {
            val list = list
            if (list != null) {
                // Each inserted widget collection shifts the positions of the following ones
                var offset = 0
                for (w_ in y.groupWidgetCollections(list).entries) {
                    // Keys are read in the map's iteration order. With keys 2 then 5, the holders
                    // land at indexes 2 and 6, and a position past the end appends the holder
                    // instead.
                    val i = w_.key + offset
                    ListItem.WidgetCollectionHolder(w_.key, w_.value).let { b ->
                        if (items.size > i) items.add(i, b) else items.add(b)
                    }
                    offset++
                }
            }
        }
        return items
    }
}
