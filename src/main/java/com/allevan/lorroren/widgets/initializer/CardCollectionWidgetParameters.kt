package com.allevan.lorroren.widgets.initializer

import app.serialization.JsonEncodable
import kotlinx.serialization.Serializable

/**
 * The card collection widget's params: a row of outlined cards, each an image (filling the card,
 * or as an icon in circles by its style) with an optional label, opening its route link on a tap.
 * The JSON field names follow the image collection widget's; the code names none of them.
 */
@Serializable
data class CardCollectionWidgetParameters(
    val items: List<Item>,
) : JsonEncodable<CardCollectionWidgetParameters> {
    override fun getSerializer() = serializer()

    @Serializable
    data class Item(
        val imageName: String,
        val label: String? = null,
        val accessibilityName: String? = null,
        val style: Style = Style(),
        val onTap: OnTap,
    )

    /** How a card shows its image. */
    @Serializable
    data class Style(val type: CardCollectionItemStyle = CardCollectionItemStyle.image)

    @Serializable
    data class OnTap(val routeLink: String, val analytics: Analytics)

    /** The names a tap is tracked with. */
    @Serializable
    data class Analytics(@JvmField val itemName: String, @JvmField val itemId: String? = null)
}

/** A card's look: [image] fills the card with the image, [icon] draws it as an icon inside two circles. */
@Serializable
enum class CardCollectionItemStyle { image, icon }
