/*
 * A serializable holder for the FeatureInfo that the root layout manager reads as config.feature
 * to choose the root layout.
 */
package com.allevan.lorroren.rootview

import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

@Serializable
data class RootViewConfiguration(val feature: FeatureInfo) : JsonEncodable<RootViewConfiguration> {

    override fun getSerializer(): KSerializer<RootViewConfiguration> = serializer()
}
