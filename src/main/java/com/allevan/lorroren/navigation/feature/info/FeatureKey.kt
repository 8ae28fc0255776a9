/*
 * Serializable key that identifies a feature by name and version.
 */
package com.allevan.lorroren.navigation.feature.info

import kotlinx.serialization.Serializable

/**
 * Data class equality treats different versions of a name as distinct keys.
 */
@Serializable
public data class FeatureKey(
    public val name: String,
    public val version: Int,
)
