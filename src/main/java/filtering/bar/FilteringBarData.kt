/*
 * Carries the list of filters a filtering bar displays.
 */
package filtering.bar

import app.filtering.providers.FilterDialogShower

data class FilteringBarData(
    val filters: List<Filter>
) {
    /**
     * showArrow defaults to true, and every other field must be supplied.
     */
    data class Filter(
        val id: String,
        val index: Int,
        val name: String,
        val showArrow: Boolean = true,
        val isSelected: Boolean,
        val onTap: FilterDialogShower
    )
}
