/*
 * Models the rows of the activities list as a closed set of two variants: a block of widgets
 * identified by an integer key, and a card identified by its itemId for favorites handling. Both
 * variants encode through the same polymorphic serializer.
 */
package activities

import app.serialization.JsonEncodable
import app.favorites.ItemIdentifiable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView

sealed interface ActivitiesListItem : JsonEncodable<ActivitiesListItem> {
    data class WidgetCollectionHolder(
        val key: Int,
        val widgets: List<WidgetCollectionView.WidgetItem>,
    ) : ActivitiesListItem {
        override fun getSerializer(): KSerializer<ActivitiesListItem> =
            PolymorphicSerializer(ActivitiesListItem::class)
    }

    data class Card constructor(
        override val itemId: Long,
        val name: String,
        val subtitle: String?,
        val photo: String?,
        val order: Int?,
        val isFavorite: Boolean?,
    ) : ActivitiesListItem, ItemIdentifiable<Long> {
        /**
         * Returning a PolymorphicSerializer of the sealed interface, not the data class's own
         * serializer, makes the encoded form depend on the runtime subtype, so either variant can
         * be decoded back as an ActivitiesListItem.
         */
        override fun getSerializer(): KSerializer<ActivitiesListItem> =
            PolymorphicSerializer(ActivitiesListItem::class)
    }
}
