/*
 * Serializable pair of string-keyed maps, one to routes and one to feature infos; getSerializer
 * returns the generated serializer so JsonEncodable callers can encode it.
 */
package com.allevan.lorroren.links

import app.serialization.JsonEncodable
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.route.Route
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
internal data class LinksConfiguration(
    val routeLinks: Map<String, Route>,
    val featureLinks: Map<String, FeatureInfo>,
) : JsonEncodable<LinksConfiguration> {

    override fun getSerializer(): KSerializer<LinksConfiguration>
        = LinksConfiguration.serializer()
}
