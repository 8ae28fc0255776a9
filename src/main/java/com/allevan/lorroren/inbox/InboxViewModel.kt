/*
 * Holds the inbox screen's load state and groups stored notifications by calendar day. groupByDay
 * reads the offline items through InboxStorage, sorts them with NotificationTimeComparator, and
 * puts each item under the start of its day in the given zone.
 */
package com.allevan.lorroren.inbox

import androidx.lifecycle.ViewModel
import app.conditions2.ConditionSetChecker
import app.content3.UrlParamResolver
import app.di6.InboxNotificationsRepository
import app.di6.NotificationTimeComparator
import inbox.InboxStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import localization.Localization
import app.timezone.TimeZoneProvider
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

class InboxViewModel(
    internal val repository: InboxNotificationsRepository,
    internal val settings: UrlParamResolver,
    private val analytics: TimeZoneProvider,
    private val tracker: Localization,
    private val dispatcher: ConditionSetChecker,
    private val clock: CoroutineScope,
) : ViewModel() {

    /**
     * This pattern needs an explicit offset, such as 23:30:00+01:00 or Z. A date string without an
     * offset fails to parse, and groupByDay then throws.
     */
    internal val formatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")

    sealed class LoadState {
        data object Loading : LoadState()
        data object Success : LoadState()
        data class Error(val throwable: Throwable) : LoadState()
    }

    /**
     * The flow starts as Loading. state exposes this same flow instance.
     */
    internal val mutableState = MutableStateFlow<LoadState>(LoadState.Loading)
    val state = mutableState

    /**
     * The items are sorted before groupByTo fills a LinkedHashMap, so the days keep the
     * comparator's order and each day's list keeps it too. For example, 23:30+01:00 becomes 01:30
     * on the next day in a +03:00 zone, so the item goes under that later day's midnight key.
     */
    fun groupByDay(timezone: ZoneId): LinkedHashMap<ZonedDateTime, MutableList<Notifications.Notification>> =
        InboxStorage(settings.projectStore)
            .offlineItems
            .get()
            .sortedWith(NotificationTimeComparator(this, timezone))
            .groupByTo(LinkedHashMap()) { notification ->
                // Group all the notifications by the beginning of their day in a specific timezone.
                ZonedDateTime.parse(notification.date, formatter)
                    .withZoneSameInstant(timezone).truncatedTo(ChronoUnit.DAYS)
            }
}
