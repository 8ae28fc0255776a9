package app.locations

import app.screens.FilterableSource
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration

/**
 * One place of the maps content, keyed by its id. Text fields are localization keys; tags are the
 * tag names filters and the detail screen test against.
 */
data class MapLocation(
    val id: String,
    val name: String,
    val subtitle: String? = null,
    val address: String? = null,
    val phone: String? = null,
    val images: List<String> = emptyList(),
    val description: String? = null,
    val descriptionLines: List<String> = emptyList(),
    val bottomWidgetCollection: WidgetCollectionConfiguration.Instance? = null,
    val tags: List<String> = emptyList(),
    val order: Int? = null,
) : FilterableSource.FilterItem<String> {
    override val itemId: String get() = id

    /** The widgets shown under the location's details. */
    val widgetConfiguration: WidgetCollectionConfiguration.Instance? get() = bottomWidgetCollection
}
