/*
 * Serializable wrapper around the list of Interest entries, which returns its generated serializer
 * through JsonEncodable's getSerializer.
 */
package com.allevan.lorroren.interests.recipe

import app.serialization.JsonEncodable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
public data class InterestsConfiguration(val interests: List<Interest>): JsonEncodable<InterestsConfiguration> {
    override fun getSerializer(): KSerializer<InterestsConfiguration> = serializer()
}
