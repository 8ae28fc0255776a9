/*
 * A serializable model of one content activity. Decoding requires id, name and photos, while
 * subtitle, description, tags and order fall back to their defaults when absent.
 */
package com.allevan.event.activity.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContentActivity(
    @SerialName("id") val id: Long,
    @SerialName("name") val name: String,
    @SerialName("subtitle") val subtitle: String? = null,
    @SerialName("description") val description: String? = null,
    @SerialName("photos") val photos: List<String>,
    @SerialName("tags") val tags: List<String> = emptyList(),
    @SerialName("order") val order: Int? = null
)
