package com.allevan.lorroren.navigation.feature.info

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * A class that holds info related to a feature.
 */
@Serializable
public data class FeatureInfo(
    /** identifier of the feature representing it */
    public val key: FeatureKey,
    /** params of the feature, if applicable */
    public val params: JsonElement? = null,
    /** onboarding of the feature, if applicable */
    public val onboarding: JsonElement? = null,
)
