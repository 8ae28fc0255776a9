package app.schedule

import androidx.fragment.app.Fragment
import app.navigation.RouteNavigator
import app.reminders.RemindersFeature
import com.allevan.event.scheduleItem.ScheduleLayoutData
import com.allevan.event.scheduleItem.ui.scheduledetail.ScheduleItemDetailData
import com.allevan.event.scheduleItem.ui.scheduledetail.ScreenName
import com.allevan.event.scheduleItem.viewmodel.ScheduleAction
import com.allevan.event.scheduleItem.viewmodel.ScheduleState
import com.allevan.lorroren.interests.InterestsPickerFeature
import com.allevan.lorroren.list.viewmodel.ListNext
import com.allevan.lorroren.list.viewmodel.ListReducer
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import kotlinx.serialization.json.jsonPrimitive
import scheduledetail.ScheduleItemDetailFeature

/**
 * The schedule screen's taps that open another screen from the shown one (the state's layout): a row opens its
 * item's `Event.ScheduleItemDetail`, the search button the content's `search.onTap` route link, the reminders button
 * `Event.ScheduleReminders` (as the detail, under a screen name of its own) and the edit-interests button the interests
 * picker with the content's `editMyInterests` as its parameters. The state stays as it is.
 */
class ScheduleItemSection(
    private val navigator: RouteNavigator,
    private val layoutData: ScheduleLayoutData,
) : ListReducer<ScheduleState, ScheduleAction> {

    override fun reduce(state: ScheduleState, action: ScheduleAction): ListNext<ScheduleState, ScheduleAction> {
        val layout = state.layout ?: return ListNext(state)
        when (action) {
            is ScheduleAction.User.TappedScheduleItem -> {
                val params = ScheduleItemDetailData(action.scheduleItemId, layoutData.favoritesEditing, screenName = ScreenName("schedule_detail"))
                navigator.openFeature(layout, FeatureInfo(ScheduleItemDetailFeature.FEATURE_KEY, json().encodeToJsonElement(ScheduleItemDetailData.serializer(), params)))
            }
            is ScheduleAction.User.TappedSearch ->
                (layoutData.search as? JsonObject)?.get("onTap")?.jsonPrimitive?.content?.let { navigator.openPath(it, layout) }
            is ScheduleAction.User.TappedScheduleReminders -> open(layout, RemindersFeature.scheduleRemindersKey, REMINDERS)
            is ScheduleAction.User.TappedEditMyInterests -> open(layout, InterestsPickerFeature.KEY, layoutData.editMyInterests)
            else -> Unit
        }
        return ListNext(state)
    }

    private fun open(layout: Fragment, key: FeatureKey, params: JsonElement?) {
        params?.let { navigator.openFeature(layout, FeatureInfo(key, it)) }
    }

    private fun json() = AppDependencies.instance().inject<Json>()

    private companion object {
        val REMINDERS = buildJsonObject { putJsonObject("analytics") { put("screenName", "schedule_reminders") } }
    }
}
