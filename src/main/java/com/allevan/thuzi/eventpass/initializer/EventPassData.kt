/*
 * Serializable payload holding the screen's analytics; getSerializer returns the plugin-generated
 * serializer so the value can be JSON-encoded through JsonEncodable.
 */
package com.allevan.thuzi.eventpass.initializer

import com.allevan.core.metrics.ScreenNameAnalytics
import app.serialization.JsonEncodable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
internal data class EventPassData(
    val analytics: ScreenNameAnalytics
) : JsonEncodable<EventPassData> {
    override fun getSerializer(): KSerializer<EventPassData> =
        Companion.serializer()
}
