/*
 * Turns a JSON navigation payload into a schedule-item detail screen. parseParams decodes the
 * payload into ScheduleItemDetailData using the container's Json, and logs and rethrows any
 * decoding failure. buildLayout and buildRedirection then map that data to a fragment and to a
 * RedirectionHash. Both hashes pair FEATURE_KEY with the item id's string form, so for the same
 * data they carry equal values.
 */
package scheduledetail

import com.allevan.event.scheduleItem.ui.scheduledetail.ScheduleItemDetailData
import com.allevan.event.scheduleItem.ui.scheduledetail.ScheduleItemDetailLayoutData
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import container.Container as DefaultContainer
import app.serialization.JsonEncodable
import app.feature.FeatureInitializerBase
import dependencies.AppDependencies as Injector
import resolution.Resolution as Instances
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import androidx.fragment.app.Fragment as Destination
import parameters.Parameters

internal class ScheduleItemDetailFeature : FeatureInitializerBase<ScheduleItemDetailData>() {

    override val featureKey: FeatureKey = FEATURE_KEY

    override fun parseParams(params: JsonElement): ScheduleItemDetailData {
        // The Json instance is resolved from the dependency container on every call, not cached,
        // so decoding follows whatever configuration the container supplies.
        val json = Instances.unwrap(
            (Injector.instance() as DefaultContainer).resolve(Json::class, Unit, Parameters()),
        ) as Json
        return try {
            json.decodeFromJsonElement(ScheduleItemDetailData.serializer(), params)
        } catch (e: SerializationException) {
            (Injector.instance() as DefaultContainer).logger.error(
                "JsonElement decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}",
            )
            // Rethrowing after logging means a malformed payload still fails the caller instead of
            // producing partial data.
            throw e
        }
    }

    override fun buildLayout(params: ScheduleItemDetailData): Destination {
        // A null isRedirect becomes false. For id 42 the hash is RedirectionHash(FEATURE_KEY,
        // "42"), the same pair buildRedirection returns, because the string template also uses
        // toString.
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
        /**
         * This single key instance is shared by featureKey and by every RedirectionHash built in
         * this class.
         */
        val FEATURE_KEY = FeatureKey("Event.ScheduleItemDetail", 1)
    }
}
