package com.allevan.lorroren.interests

import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import container.DefaultContainer
import app.bindings.AppDependencies
import app.feature.FeatureInitializerBase
import inject.unwrapInstance
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import layout.LayoutInstance
import parameters.Parameters
import app.serialization.JsonEncodable
import ui.InterestsLayout

/**
 * Turns the feature's JSON params into InterestsData, then builds its layout and redirection hash
 * from that data.
 */
public class InterestsPickerFeature : FeatureInitializerBase<InterestsData>() {

    public override val featureKey: FeatureKey = KEY

    private companion object {
        /**
         * This name and version become featureKey, which also keys every redirection hash this
         * feature builds.
         */
        private val KEY: FeatureKey = FeatureKey(name = "LorroRen.InterestsPicker", version = 1)
    }

    override fun parseParams(params: JsonElement): InterestsData {
        // Resolve the shared Json instance from the dependency container
        val json = unwrapInstance(
            (AppDependencies.container() as DefaultContainer).get(Json::class, Unit, Parameters()),
        ) as Json
        // A SerializationException is logged and then rethrown, so malformed params still fail the
        // caller; other exceptions pass through unlogged.
        return try {
            json.decodeFromJsonElement(InterestsData.serializer(), params)
        } catch (e: SerializationException) {
            (AppDependencies.container() as DefaultContainer).logger.error(
                "JsonElement decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}",
            )
            throw e
        }
    }

    override fun buildLayout(params: InterestsData): LayoutInstance {
        val data: InterestsData = params
        return InterestsLayout(
            data = InterestsLayoutData(
                title = data.title,
                subtitle = data.subtitle,
                analytics = data.analytics,
                background = null,
            ),
        )
    }

    override fun buildRedirection(params: InterestsData): RedirectionHash? {
        val data: InterestsData = params
        // Two pickers whose analytics share a name produce the same hash.
        return RedirectionHash(featureKey, data.analytics.name)
    }
}
