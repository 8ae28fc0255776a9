package app.locationlist

import app.favorites.ItemIdentifiable
import app.serialization.JsonEncodable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView

/**
 * Rows of the location list (Maps.LocationsList v1). Both variants serialize through the polymorphic
 * LocationListItem serializer.
 */
sealed interface LocationListItem : JsonEncodable<LocationListItem> {

    /** A location: whether it is in MyLocations, its content order, id, localized name and subtitle, and its tags joined. */
    data class LocationItem(
        @JvmField val selected: Boolean,
        val order: Int?,
        @JvmField val id: String,
        val name: String,
        val subtitle: String?,
        val tags: String,
    ) : LocationListItem, ItemIdentifiable<String> {
        override val itemId: String get() = id

        override fun getSerializer(): KSerializer<LocationListItem> = PolymorphicSerializer(LocationListItem::class)
    }

    data class WidgetsItem(val position: Int, val widgets: List<WidgetCollectionView.WidgetItem>) : LocationListItem {
        override fun getSerializer(): KSerializer<LocationListItem> = PolymorphicSerializer(LocationListItem::class)
    }
}
