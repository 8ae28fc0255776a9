/*
 * Registers the inbox screen as a feature: parseParams decodes the raw JSON parameters into
 * InboxData, and buildLayout turns that InboxData into an InboxFragment whose layout data includes
 * a redirection hash. buildLayout and buildRedirection both cast their Any argument to InboxData,
 * so they expect the object parseParams returned and throw ClassCastException for anything else.
 * The redirection hash pairs this feature's key with the analytics screen name.
 */
package com.allevan.lorroren.inbox

import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import container.Container as DefaultContainer
import app.feature.FeatureInitializerBase
import inbox.ui.InboxFragment
import dependencies.AppDependencies
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import androidx.fragment.app.Fragment as LayoutInstance
import parameters.Parameters
import resolution.Resolution
import app.serialization.JsonEncodable

class InboxFeature : FeatureInitializerBase<Any>() {

    override val featureKey: FeatureKey = inboxKey

    override fun parseParams(params: JsonElement): Any {
        // The Json instance is resolved from the app's dependency container, so decoding uses the
        // configuration that the container supplies.
        val json = Resolution.unwrap(
            (AppDependencies.instance() as DefaultContainer).resolve(Json::class, Unit, Parameters()),
        ) as Json

        val inboxData: InboxData = try {
            json.decodeFromJsonElement(InboxData.serializer(), params)
        } catch (e: SerializationException) {
            (AppDependencies.instance() as DefaultContainer).logger.error(
                "JsonElement decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}",
            )
            // The error is logged and then rethrown, so a malformed payload still fails the
            // caller.
            throw e
        }

        return inboxData
    }

    override fun buildLayout(params: Any): LayoutInstance {
        val inboxData = params as InboxData
        return InboxFragment(
            InboxLayoutData(
                inboxData.topBar,
                inboxData.inboxApiUrl,
                inboxData.emptyStateImage,
                inboxData.timezone,
                inboxData.analytics,
                buildRedirection(params),
            ),
        )
    }

    companion object {
        val inboxKey = FeatureKey(
            "LorroRen.Inbox",
            1,
        )
    }

    override fun buildRedirection(params: Any): RedirectionHash =
        RedirectionHash(
            featureKey,
            (params as InboxData).analytics.screenName,
        )
}
