/*
 * Serializable input for the Evribex feature, holding a URL and screen analytics and exposing its
 * generated serializer through JsonEncodable.
 */
package com.allevan.thuzi.evribex

import com.allevan.core.metrics.ScreenNameAnalytics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

@Serializable
internal class EvribexData(val url: String, val analytics: ScreenNameAnalytics) :
    JsonEncodable<EvribexData> {

    override fun getSerializer(): KSerializer<EvribexData> = serializer()
}
