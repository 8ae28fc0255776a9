/*
 * Feature initializer for the event pass. parseParams decodes the feature's JSON into
 * EventPassData with the app's Json. buildLayout wraps the analytics and the redirection in
 * EventPassLayoutData for an EventPassFragment, and buildRedirection derives that redirection.
 */
package com.allevan.thuzi.eventpass

import app.feature.FeatureInitializerBase
import app.layout2.EventPassFragment
import app.serialization.JsonEncodable
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.thuzi.eventpass.initializer.EventPassData
import com.allevan.thuzi.eventpass.initializer.EventPassLayoutData
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import androidx.fragment.app.Fragment as LayoutInstance

/** The event pass (`{analytics}`): the registered attendee's QR code, its value and first name. */
internal class EventPassFeature : FeatureInitializerBase<EventPassData>() {

    override val featureKey: FeatureKey = KEY

    override fun parseParams(params: JsonElement): EventPassData =
        try {
            AppDependencies.instance().inject<Json>().decodeFromJsonElement(EventPassData.serializer(), params)
        } catch (e: SerializationException) {
            // The failure is logged and rethrown, so malformed params still fail the caller.
            AppDependencies.instance().logger.error("JsonElement decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}")
            throw e
        }

    override fun buildLayout(data: EventPassData): LayoutInstance =
        EventPassFragment(EventPassLayoutData(data.analytics, buildRedirection(data)))

    /**
     * Built only from KEY and the analytics screen name; no other params affect it.
     */
    override fun buildRedirection(data: EventPassData): RedirectionHash = RedirectionHash(KEY, data.analytics.screenName)

    companion object {
        /** Named after the module's other features (Thuzi.Fanscan, Thuzi.Survey ...); no content in the app names it. */
        val KEY = FeatureKey("Thuzi.EventPass", 1)
    }
}
