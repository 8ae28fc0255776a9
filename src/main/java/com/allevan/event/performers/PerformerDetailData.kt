/*
 * Holds the performer detail parameters as decoded from content, and the layout data the screen is
 * built from. In the parameters only the id is required, and it is read from the JSON key
 * performerId. The layout data prefixes several fields with performer, requires a non-null
 * isFavorite and adds the redirection hash.
 */
package com.allevan.event.performers

import app.serialization.JsonEncodable
import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The parameters of `Event.PerformerDetail`: the performer's id (the list's route passes it as `performerId`). */
@Serializable
data class PerformerDetailData(
    @SerialName("performerId") val id: String,
    val name: String? = null,
    val imageUrl: String? = null,
    val description: String? = null,
    val url: String? = null,
    val subtitle: String? = null,
    val isFavorite: Boolean? = null,
    val searchableText: String? = null,
)

/** What the performer detail screen is built from. */
@Serializable
data class PerformerDetailLayoutData(
    val performerId: String,
    val performerName: String?,
    val performerImageUrl: String?,
    val performerDescription: String?,
    val url: String?,
    val subtitle: String?,
    val isFavorite: Boolean,
    val searchableText: String?,
    val redirection: RedirectionHash,
) : JsonEncodable<PerformerDetailLayoutData> {
    /**
     * Returns the generated serializer, used to encode this layout data as JSON.
     */
    override fun getSerializer(): KSerializer<PerformerDetailLayoutData> = serializer()
}
