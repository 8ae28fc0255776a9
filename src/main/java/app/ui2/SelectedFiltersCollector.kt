/*
 * Builds the filter list shown by a selector and hands it to the selector's adapter. collect walks
 * the selector's group ids in order, concatenates each group's items, maps titles to headers and
 * options to checkable rows, submits the list, then wires the clear callback.
 */
package app.ui2

import app.filter.FilterSelectorData
import com.allevan.lorroren.filtering.filterselector.ui.FilterSelector

internal class SelectedFiltersCollector(
    private val selector: FilterSelector,
    private val state: FilterSelectorData,
) {

    fun collect() {
        val adapter = selector.adapter
        val items = selector.ids
            .flatMap { groupId -> state.filters[groupId].orEmpty() }

        val filterListItems = items.map { filter ->
            when (filter) {
                is FilterSelectorData.FilterSelectorItem.Title -> {
                    FilterListItem.HeaderViewData(title = filter.title)
                }

                is FilterSelectorData.FilterSelectorItem.Option -> {
                    FilterListItem.OptionItemViewData(
                        title = filter.label,
                        isChecked = filter.isActive,
                        onTap = filter.onTap
                    )
                }
            }
        }

        adapter.submitList(filterListItems)

        selector.onClearTap = state.onClearTap
    }
}
