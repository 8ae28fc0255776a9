/*
 * What the list screen shows: either a list of items, or an empty state whose title, subtitle,
 * image, top widgets and screen name are passed to EmptyState.
 */
package app.list

import com.allevan.lorroren.empty.EmptyState
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration

sealed interface ListViewState{

    /**
     * As a data class, two Content values are equal when their item lists are equal.
     */
    data class Content(val items:ArrayList<Any?>): ListViewState
    class EmptyViewState(
        title: String,
        subtitle: String,
        image: String,
        topWidgetCollection: WidgetCollectionConfiguration.Instance?,
        screenName: String?,
) : EmptyState(title, subtitle, image, topWidgetCollection, screenName), ListViewState
}
