package scheduledetail

import com.allevan.event.scheduleItem.ui.scheduledetail.ScheduleItemDetailData
import com.allevan.event.scheduleItem.ui.scheduledetail.ScheduleItemDetailLayoutData
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import container.DefaultContainer
import app.serialization.JsonEncodable
import app.feature.FeatureInitializerBase
import injector.Injector
import instances.Instances
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import logging.logError
import navigation.Destination
import parameters.Parameters

/**
 * Turns feature parameters given as JSON into a schedule item detail screen and its redirection
 * hash.
 */
internal class ScheduleItemDetailFeature : FeatureInitializerBase<ScheduleItemDetailData>() {

    override val featureKey: FeatureKey = FEATURE_KEY

    override fun parseParams(params: JsonElement): ScheduleItemDetailData {
        val json = Instances.checkResolved(
            (Injector.current() as DefaultContainer).get(Json::class, Unit, Parameters()),
        ) as Json
        return try {
            json.decodeFromJsonElement(ScheduleItemDetailData.serializer(), params)
        } catch (e: SerializationException) {
            (Injector.current() as DefaultContainer).logger.logError(
                "JsonElement decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}",
            )
            // Rethrown after logging, so invalid parameters never reach buildLayout.
            throw e
        }
    }

    override fun buildLayout(params: ScheduleItemDetailData): Destination {
        return ScheduleItemDetailFragment(
            ScheduleItemDetailLayoutData(
                eventScheduleItemId = params.eventScheduleItemId,
                myScheduleEditingInfo = params.myScheduleEditingInfo,
                tags = params.tags,
                forwardedDeepLinkId = params.forwardedDeepLinkId,
                isRedirect = params.isRedirect ?: false,
                screenName = params.screenName,
                redirectionHash = RedirectionHash(FEATURE_KEY, params.eventScheduleItemId.toString()),
            ),
        )
    }

    override fun buildRedirection(params: ScheduleItemDetailData): RedirectionHash {
        return RedirectionHash(FEATURE_KEY, "${params.eventScheduleItemId}")
    }

    companion object {
        val FEATURE_KEY = FeatureKey("Event.ScheduleItemDetail", 1)
    }
}
