package com.allevan.lorroren.navigation.layout

import com.allevan.lorroren.navigation.feature.info.FeatureKey
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

/**
 * Data class that will be used to specify a feature and an optional identifier.
 */
@Serializable
public data class RedirectionHash(
    val featureKey: FeatureKey,
    val identifier: String? = null,
) : JsonEncodable<RedirectionHash> {
    override fun getSerializer(): KSerializer<RedirectionHash> = Companion.serializer()
}
