/*
 * Row models for a filter list: a section header, or a checkable option carrying its tap callback.
 */
package app.ui2

sealed class FilterListItem {
    abstract val title: String

    data class HeaderViewData(
        override val title: String,
    ) : FilterListItem()

    data class OptionItemViewData(
        override val title: String,
        val isChecked: Boolean,
        val onTap: () -> Unit,
    ) : FilterListItem()
}
