/*
 * Registers the schedule reminders feature. parseParams decodes the incoming JSON into
 * RemindersData. buildLayout and buildRedirection then both build a RedirectionHash from this
 * feature's key and the layout data's screen name, so the fragment and the redirection point to
 * the same screen. Decoding failures are logged and then rethrown.
 */
package app.reminders

import analytics2.Logger
import app.feature.FeatureInitializerBase
import app.serialization.JsonEncodable
import com.allevan.event.reminders.RemindersData
import com.allevan.event.reminders.RemindersLayoutData
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import event.reminders.ui.RemindersFragment
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import dependencies.AppDependencies
import dependencies.inject

class RemindersFeature : FeatureInitializerBase<RemindersData>() {

    override val featureKey = scheduleRemindersKey

    companion object {
        val scheduleRemindersKey = FeatureKey("Event.ScheduleReminders", 1)
    }

    override fun parseParams(params: JsonElement): RemindersData {
        // The Json instance comes from the app's dependency container, so decoding follows
        // whatever configuration is registered there.
        val json = AppDependencies.instance().inject<Json>()
        return try {
            json.decodeFromJsonElement(RemindersData.serializer(), params)
        } catch (e: SerializationException) {
            Logger.error(
                AppDependencies.instance().logger,
                "JsonElement decoding of ${JsonEncodable.javaClass} went wrong: ${e.message}"
            )
            // Rethrowing means callers get no fallback RemindersData and must handle the failure
            // themselves.
            throw e
        }
    }

    override fun buildLayout(params: RemindersData): androidx.fragment.app.Fragment {
        return RemindersFragment(
            RemindersLayoutData(params.layoutData, RedirectionHash(featureKey, params.layoutData.screenName))
        )
    }

    override fun buildRedirection(params: RemindersData): RedirectionHash =
        RedirectionHash(featureKey, params.layoutData.screenName)

}
