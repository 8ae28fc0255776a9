/*
 * Carries what the schedule item detail screen shows. The content's parameters arrive here with
 * isRedirect settled to a Boolean and the redirection hash added, and the class encodes itself to
 * JSON.
 */
package com.allevan.event.scheduleItem.ui.scheduledetail

import app.serialization.JsonEncodable
import com.allevan.event.scheduleItem.data.MyScheduleEditingInfo
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.tags.DisplayableTag
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** What ScheduleItemDetailFragment shows: the detail parameters with their defaults applied and the redirection hash. */
@Serializable
data class ScheduleItemDetailLayoutData(
    val eventScheduleItemId: Long,
    val myScheduleEditingInfo: MyScheduleEditingInfo?,
    val tags: List<DisplayableTag>,
    val forwardedDeepLinkId: String?,
    val isRedirect: Boolean,
    val screenName: ScreenName,
    val redirectionHash: RedirectionHash,
) : JsonEncodable<ScheduleItemDetailLayoutData> {
    /**
     * Returns the serializer generated for this class, which JsonEncodable uses to encode it.
     */
    override fun getSerializer(): KSerializer<ScheduleItemDetailLayoutData> = serializer()
}
