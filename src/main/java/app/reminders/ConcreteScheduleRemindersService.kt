/*
 * Schedules local reminder notifications for My Schedule items through WorkManager. A collector
 * watches the event configuration. For each configuration, it restarts a job that reacts to the
 * stored reminder time and to changes in favorites. Each pass cancels all tagged reminder work,
 * snaps the stored time to an interval the configuration offers, and, if notification permission
 * is granted, enqueues one delayed work request per upcoming item. notifyProgress and reset write
 * the stored time, which that job reads through its flow.
 */
package app.reminders

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager as WorkManagerImpl
import androidx.work.workDataOf
import com.allevan.event.reminders.notifications.NotificationWorker
import app.timezone.TimeZoneProvider
import app.favorites.FavoritesFilter
import kotlinx.coroutines.CoroutineDispatcher as Dispatcher
import app.event.EventConfigurationHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import permissions2.AuthorizationStatus
import app.notification2.NotificationPermissionService
import localization.Localization
import com.allevan.event.data.TimedScheduleItemRepository as ScheduleItemRepository
import app.content3.UrlParamResolver
import java.time.Duration
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit

class ConcreteScheduleRemindersService(
    private val workManager: WorkManagerImpl,
    private val scope: CoroutineScope,
    private val dispatcher: Dispatcher,
    private val timeZoneProvider: TimeZoneProvider,
    private val localizer: Localization,
    private val configurationStore: EventConfigurationHolder,
    private val scheduleSource: ScheduleItemRepository,
    private val settingsHolder: Lazy<UrlParamResolver>,
    private val networkStatus: NotificationPermissionService,
    private val reminderIdSource: FavoritesFilter<Long>,
) : ReminderListener {

    /**
     * Job for the current configuration; it is cancelled and replaced whenever a new configuration
     * arrives.
     */
    private var reminderJob: Job? = null

    /**
     * Stores the chosen reminder time in minutes. The collection job observes it through
     * reminderTime.flow.
     */
    override fun notifyProgress(progress: Int) {
        settings.reminderTime.setValue(progress)
    }

    /** Opts out of reminders: the pass that follows cancels the scheduled ones. */
    override fun reset() {
        settings.reminderTime.setValue(null)
    }

    /**
     * Each call launches its own collector in scope.
     */
    override fun collectScheduleReminders() {
        scope.launch {
            // filterNotNull waits for a configuration, and collectLatest abandons handling of an
            // older configuration when a newer one is emitted.
            configurationStore.configuration.filterNotNull().flowOn(dispatcher).collectLatest { config ->
                reminderJob?.cancel()
                // The previous job is cancelled just before this, so only one reminder loop stays
                // active, and it runs in scope rather than inside the collectLatest block.
                reminderJob = scope.launch {
                    // Favorites serve only as a trigger: their value is dropped, but any change
                    // reruns the pass with the latest reminder time.
                    combine(settings.reminderTime.flow, reminderIdSource.favoritesFlow) { time, _ ->
                        time
                    }.collectLatest { currentReminderTime ->
                        workManager.cancelAllWorkByTag("tag.scheduleReminders")

                        // If reminder time has been set to one not existing anymore, a fallback is necessary.
                        // The closest upper bound interval will be chosen first.
                        // If no upper bound interval can be found, the latest one will be chosen for the reminder.
                        if (currentReminderTime != null) {
                            var reminderTime = currentReminderTime
                            // Offered intervals in minutes, in ascending order. The list is empty
                            // when none are configured.
                            val availableIntervals =
                                config.alarms?.reminders?.map { interval -> interval.minimumMinutes }?.sorted()
                                    ?: emptyList()
                            // Example: with offered intervals 5, 15 and 60, a stored 20 becomes
                            // 60, a stored 90 becomes 60 as the last interval, and with no
                            // intervals the value becomes -1.
                            if (!availableIntervals.contains(reminderTime)) {
                                reminderTime = availableIntervals.firstOrNull { it >= reminderTime }
                                    ?: availableIntervals.lastOrNull()
                                    ?: -1
                            }
                            settings.reminderTime.setValue(reminderTime)
                        }

                        // Scheduling uses the value read at the start of this pass. A negative
                        // time such as -1 enqueues nothing, and because tagged work was cancelled
                        // above, no reminders remain.
                        if (networkStatus.getAuthorizationStatus() is AuthorizationStatus.Granted &&
                            currentReminderTime != null &&
                            currentReminderTime >= 0
                        ) {
                            scheduleReminders(currentReminderTime, workManager)
                        }
                    }
                }
            }
        }
    }

    /**
     * Enqueues one work request per upcoming timed favorite item, each delayed so that it fires
     * reminderMinutes before the item starts.
     */
    private suspend fun scheduleReminders(reminderMinutes: Int, manager: WorkManagerImpl) {
        // Takes the current filter and the first emission of the filtered items. Later changes
        // count only on the next pass.
        // The items reminded of are My Schedule's (reminderIdSource).
        val items = reminderIdSource.favorites.toList()
        val scheduledItems = scheduleSource.getFilteredTimedItems(items).first()

        scheduledItems.forEach {
            val now = ZonedDateTime.now()
            // Items without a start date are skipped.
            val timeSlotBeginDate = it.timeSlot.startDate ?: return@forEach

            // If the event already happened, skip it
            if (timeSlotBeginDate.isBefore(now)) {
                return@forEach
            }

            // Changing the zone keeps the same instant, so the duration is unaffected. Example: a
            // start 2 hours away with a 15-minute reminder gives 7200 - 900 = 6300 seconds.
            val delaySeconds = Duration.between(
                now,
                timeSlotBeginDate.withZoneSameInstant(timeZoneProvider.getZoneId()),
            ).run {
                seconds - (reminderMinutes.toLong() * 60)
            }

            // If the delta is negative (event happening soon), still a bit negative is okayish. We will just be a little
            // late.
            if (delaySeconds < -REMINDER_MAX_DELAY_SECONDS) {
                // Up to 10 seconds late is tolerated: a delay of -8 still enqueues, while -11
                // skips the item.
                return@forEach
            }

            // Falls back to the raw name when localization returns null.
            val itemName = localizer.localize(it.scheduleItem.name) ?: it.scheduleItem.name
            // The message comes from the interval matching reminderMinutes exactly, and only its
            // first "%@" is replaced by the item name. If no text results, the item gets no
            // reminder.
            val notificationText = localizer.localize(
                configurationStore.configuration.value
                    ?.alarms
                    ?.reminders
                    ?.firstOrNull { interval -> interval.minimumMinutes == reminderMinutes }
                    ?.message,
            )
                ?.replaceFirst("%@", itemName)
                ?: return@forEach

            // The title and item id travel as input data to NotificationWorker. The shared tag
            // lets the next pass cancel every reminder at once.
            val notificationWork =
                OneTimeWorkRequestBuilder<NotificationWorker>()
                    .setInitialDelay(delaySeconds, TimeUnit.SECONDS)
                    .setInputData(
                        workDataOf(
                            "key.title" to notificationText,
                            "key.scheduleItemId" to it.scheduleItem.itemId,
                        ),
                    )
                    .addTag("tag.scheduleReminders")
                    .build()

            manager.enqueue(notificationWork)
        }
    }

    /**
     * Rebuilt from the project store on every read, so each access of settings.reminderTime goes
     * through a fresh EventSettings.
     */
    val settings: EventSettings
        get() = toEventSettings(settingsHolder.value.projectStore)

    companion object {
        // Grace period in seconds for reminders whose intended time has just passed.
        private const val REMINDER_MAX_DELAY_SECONDS = 10L
    }
}
