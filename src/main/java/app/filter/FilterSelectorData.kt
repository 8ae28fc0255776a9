package app.filter

import app.filtering.providers.FilterCheckBoxSelector
import app.filtering.providers.FilterValuesAdder

/**
 * Filter selector items together with the action for clearing them.
 */
data class FilterSelectorData(
    val filters: Map<String, List<FilterSelectorItem>>,
    val onClearTap: FilterValuesAdder
) {
    /**
     * Models an item in a filter selector.
     */
    sealed class FilterSelectorItem {
        /**
         * Represents a title item.
         */
        data class Title(
            val title: String
        ) : FilterSelectorItem()

        /**
         * Represents a filter option.
         */
        data class Option(
            val filterId: String,
            val label: String,
            val isActive: Boolean,
            val onTap: FilterCheckBoxSelector
        ) : FilterSelectorItem() {
            // Equality compares only filterId and label.
            override fun equals(other: Any?): Boolean =
                other is Option && filterId == other.filterId && label == other.label

            override fun hashCode(): Int =
                filterId.hashCode() * 31 + label.hashCode()
        }
    }
}
