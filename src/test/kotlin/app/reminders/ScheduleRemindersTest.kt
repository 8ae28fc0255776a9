package app.reminders

import android.content.Context
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.content3.UrlParamResolver
import dependencies.AppDependencies
import dependencies.inject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testcontent.applyUpcomingMyScheduleItem
import testcontent.show
import app.feature.FeatureResolver
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import kotlinx.serialization.json.Json

/**
 * Event.ScheduleReminders' service through the app's container: with the notification permission granted, a My
 * Schedule item starting later gets a WorkManager reminder at the chosen lead time; a lead time the event does not
 * offer is snapped to the next offered one.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleRemindersTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val container get() = AppDependencies.instance()

    @Before
    fun applyContent() = applyUpcomingMyScheduleItem(
        context,
        """{"timeZone":"Europe/Paris","alarms":{"reminders":[{"minimumMinutes":15,"message":"%@ starts in 15 minutes"},{"minimumMinutes":60,"message":"%@ starts in an hour"}]}}""",
    )

    private fun reminders(): List<WorkInfo> {
        repeat(200) {
            val infos = WorkManager.getInstance(context).getWorkInfosByTag("tag.scheduleReminders").get()
            if (infos.any { it.state == WorkInfo.State.ENQUEUED }) return infos.filter { it.state == WorkInfo.State.ENQUEUED }
            Thread.sleep(50)
        }
        return emptyList()
    }

    @Test
    fun leadTimeNotOfferedIsSnappedToTheNextOfferedOne() {
        val listener = container.inject<ReminderListener>()
        listener.notifyProgress(45)
        assertEquals(1, reminders().size)
        assertEquals(60, toEventSettings(container.inject<UrlParamResolver>().projectStore).reminderTime.get())
    }

    @Test
    fun showingTheScheduleStartsMyScheduleReminders() {
        // A lead time chosen earlier; the reminders picker is not opened.
        toEventSettings(container.inject<UrlParamResolver>().projectStore).reminderTime.set(15)
        show(container.inject<FeatureResolver>().createLayout(FeatureInfo(FeatureKey("Event.Schedule", 1), Json.parseToJsonElement("""{"analytics":{"screenName":"schedule"}}"""))))
        assertEquals(1, reminders().size)
    }
}
