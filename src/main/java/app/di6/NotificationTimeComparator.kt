/*
 * Sorts inbox notifications by their date strings, parsed with the view model's formatter and
 * moved to one zone.
 */
package app.di6

import com.allevan.lorroren.inbox.InboxViewModel
import com.allevan.lorroren.inbox.Notifications
import java.time.ZoneId
import java.time.ZonedDateTime

internal class NotificationTimeComparator<T>(
    private val inboxConfig: InboxViewModel,
    private val zone: ZoneId,
) : Comparator<T> {
    // Orders notifications from the newest to the oldest
    override fun compare(o1: T, o2: T): Int {
        // Any element that is not a Notification throws ClassCastException, and an unparsable date
        // throws DateTimeParseException.
        val zdt2: ZonedDateTime = ZonedDateTime
            .parse((o2 as Notifications.Notification).date, inboxConfig.formatter)
            .withZoneSameInstant(zone)
        val zdt1: ZonedDateTime = ZonedDateTime
            .parse((o1 as Notifications.Notification).date, inboxConfig.formatter)
            .withZoneSameInstant(zone)
        // For o1 at 10:00 and o2 at 09:00, the result is negative, so o1 comes first.
        return compareValues(zdt2, zdt1)
    }
}
