/*
 * Holds the reminders screen's parameters as read from the content, and the layout data built from
 * them for the fragment, which adds the redirection hash.
 */
package com.allevan.event.reminders

import app.serialization.JsonEncodable
import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The `Event.ScheduleReminders` parameters: `{analytics:{screenName}}`. */
@Serializable
data class RemindersData(@SerialName("analytics") val layoutData: ScreenNameAnalytics)

/** What RemindersFragment shows: the screen's analytics and its redirection hash. */
@Serializable
data class RemindersLayoutData(
    val info: ScreenNameAnalytics,
    val redirectionHash: RedirectionHash,
) : JsonEncodable<RemindersLayoutData> {
    /**
     * Returns the generated serializer, through which JsonEncodable encodes this layout data.
     */
    override fun getSerializer(): KSerializer<RemindersLayoutData> = serializer()
}
