package app.widgets.viewmodel

/**
 * Model UI object linking the cell's index where it's displayed and the associated widgets to display.
 *
 * @param index the cell index in the collection
 * @param widgets the list of widgets to display
 */
data class IndexedWidgets(
    val index: Int,
    val widgets: List<WidgetGenerator>,
)
