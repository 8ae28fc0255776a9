/*
 * Describes a performer as a serializable, filterable item keyed by a String itemId, with optional
 * subtitle, description, order, photos and tags.
 */
package com.allevan.event.performers

import kotlinx.serialization.Serializable
import app.screens.FilterableSource
import app.serialization.JsonEncodable

@Serializable
data class Performer(
    override val itemId: String,
    val name: String,
    val subtitle: String? = null,
    val description: String? = null,
    val order: Int? = null,
    val photos: List<String> = emptyList(),
    val tags: List<String> = emptyList(),
) : FilterableSource.FilterItem<String>, JsonEncodable<Performer> {
    /**
     * Supplies the plugin-generated serializer that JsonEncodable uses.
     */
    override fun getSerializer() = serializer()
}
