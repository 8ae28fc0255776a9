/*
 * Reports a tap on the schedule's next button to a metrics provider, tagging the event with the
 * screen name and the schedule date.
 */
package app.schedule3

import app.item.keys.EventName
import app.item.keys.EventParameter
import app.item.keys.EventVisitor
import app.item.keys.date
import app.metrics.MetricsProvider
import app.screen.arguments.screenNameKey as screenName
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * As an EventVisitor it holds only the event data, and the provider is supplied at visit time.
 */
class ScheduleTracker(
    private val scheduleScreenName: String,
    private val date: ZonedDateTime,
) : EventVisitor {
    override fun visit(provider: MetricsProvider) {
        // Only year, month and day are kept, read in the ZonedDateTime's own zone; time and offset
        // are dropped with no zone conversion.
        val dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val value = date.format(dateFormat)
        provider.logEvent(
            EventName("schedule/next_button_tap"),
            mapOf(
                EventParameter.screenName to scheduleScreenName,
                EventParameter.date to value,
            ),
        )
    }
}
