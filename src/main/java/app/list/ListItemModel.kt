/*
 * Models the two kinds of list rows. One is a titled item with display strings, an optional order
 * and the event for a favorite tap. The other is a widget item that wraps a generator.
 */
package app.list

import app.widgets.viewmodel.PaddingProvider
import app.widgets.viewmodel.WidgetGenerator
import com.allevan.lorroren.list.viewmodel.ListEvent

sealed class ListItemModel {
    data class ListItem(
        val id: Any,
        override val title: String,
        val subtitle: String?,
        val image: String?,
        val favIcon: String?,
        val favIconDescription: String?,
        override val order: Int?,
        val onFavoriteTapAction: ListEvent,
    ) : ListItemModel(), TitledListItem

    internal data class WidgetItem(
        val id: Int,
        val widget: WidgetGenerator,
    ) : ListItemModel(), PaddingProvider {
        // Both paddings are taken once from the widget when the item is created.
        override val topPadding: Int = widget.topPadding
        /**
         * The bottom padding copies the top value, so both are always equal.
         */
        override val bottomPadding: Int = topPadding
    }
}
