package events

import app.item.keys.EventName

/** A Fanscan check-in the server accepted. Event names chosen after the others; to be checked against real content. */
val EventName.Companion.checkInSuccess: EventName get() = EventName("fanscan/check_in_success")

/** A Fanscan check-in that failed (refused, or queued to retry). */
val EventName.Companion.checkInFailure: EventName get() = EventName("fanscan/check_in_failure")
