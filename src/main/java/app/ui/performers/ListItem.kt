/*
 * Models the rows of the performers list as a sealed type with two cases: a performer card and a
 * holder for a group of widgets. Both cases return a polymorphic serializer over ListItem, so a
 * row is encoded through its base type, whichever case it is.
 */
package app.ui.performers

import app.favorites.ItemIdentifiable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import app.serialization.JsonEncodable

sealed interface ListItem : JsonEncodable<ListItem> {
    /**
     * Every field except itemId is nullable, so a card can carry partial performer data.
     */
    data class Card(
        override val itemId: String,
        val name: String?,
        val subtitle: String?,
        val photo: String?,
        val order: Int?,
        val isFavorite: Boolean?
    ) : ListItem, ItemIdentifiable<String> {
        override fun getSerializer(): KSerializer<ListItem> =
            PolymorphicSerializer(ListItem::class)
    }
    data class WidgetCollectionHolder(
        val key: Int,
        val widgets: List<WidgetCollectionView.WidgetItem>
    ) : ListItem {
        override fun getSerializer(): KSerializer<ListItem> =
            PolymorphicSerializer(ListItem::class)
    }
}
