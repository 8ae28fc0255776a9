package com.allevan.event.scheduleItem.ui.scheduledetail

import com.allevan.event.scheduleItem.data.MyScheduleEditingInfo
import com.allevan.lorroren.tags.DisplayableTag
import kotlinx.serialization.Serializable

/** The `Event.ScheduleItemDetail` parameters: `{eventScheduleItemId, myScheduleEditingInfo?, tags?, forwardedDeepLinkId?, isRedirect?, screenName}`. */
@Serializable
data class ScheduleItemDetailData(
    val eventScheduleItemId: Long,
    val myScheduleEditingInfo: MyScheduleEditingInfo? = null,
    val tags: List<DisplayableTag> = emptyList(),
    val forwardedDeepLinkId: String? = null,
    val isRedirect: Boolean? = null,
    val screenName: ScreenName,
)

/** A screen name as the content gives it (a JSON string). */
@Serializable
@JvmInline
value class ScreenName(val value: String)
