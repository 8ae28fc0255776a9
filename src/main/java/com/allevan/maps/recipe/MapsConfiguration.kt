/*
 * Holds the maps recipe's locations keyed by id, each with its texts, images, tags and an optional
 * widget collection.
 */
package com.allevan.maps.recipe

import com.allevan.lorroren.widgets.WidgetCollectionConfiguration
import kotlinx.serialization.Serializable

/**
 * The maps recipe's content: every location by its id.
 */
@Serializable
data class MapsConfiguration(
    val locations: Map<String, Location> = emptyMap(),
) {
    /**
     * Only the name is required; order is null when content sets none.
     */
    @Serializable
    data class Location(
        val name: String,
        val subtitle: String? = null,
        val address: String? = null,
        val images: List<String>? = null,
        val description: String? = null,
        val bottomWidgetCollection: WidgetCollectionConfiguration.Instance? = null,
        val tags: List<String>? = null,
        val order: Int? = null,
    )
}
