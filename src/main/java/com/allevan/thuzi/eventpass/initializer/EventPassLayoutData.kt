/*
 * Serializable layout payload pairing the screen's analytics with a RedirectionHash; like
 * EventPassData, it returns its plugin-generated serializer from getSerializer so JsonEncodable
 * can encode it.
 */
package com.allevan.thuzi.eventpass.initializer

import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.navigation.layout.RedirectionHash
import app.serialization.JsonEncodable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
internal data class EventPassLayoutData(
    val analytics: ScreenNameAnalytics,
    val redirectionHash: RedirectionHash
) : JsonEncodable<EventPassLayoutData> {
    override fun getSerializer(): KSerializer<EventPassLayoutData> =
        Companion.serializer()
}
