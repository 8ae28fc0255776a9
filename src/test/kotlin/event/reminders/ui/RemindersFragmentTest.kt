/*
 * One test shows the Event.ScheduleReminders picker from the app's container and drives it by
 * clicking its radio buttons. The @Before step applies event content with one upcoming My Schedule
 * item and three intervals: 900 s, 3600 s and -1 for no reminder, with 900 as the default. After
 * each click, the test polls until the stored reminder time and the count of enqueued reminder
 * work agree.
 */
package event.reminders.ui

import android.view.ViewGroup
import android.widget.RadioButton
import app.feature.FeatureResolver
import app.reminders.toEventSettings
import app.reminders.ReminderListener
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import kotlinx.serialization.json.Json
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
import testcontent.waitFor

/**
 * The Event.ScheduleReminders picker from the app's container: its buttons are the event configuration's intervals,
 * the default one checked; picking one sets the reminders of My Schedule to that lead time, the opt-out clears them.
 */
@RunWith(RobolectricTestRunner::class)
class RemindersFragmentTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the current container instance is used at each call.
     */
    private val container get() = AppDependencies.instance()

    @Before
    fun applyContent() = applyUpcomingMyScheduleItem(
        context,
        """{"timeZone":"Europe/Paris","reminders":{"intervals":[{"seconds":900,"label":"15 minutes"},{"seconds":3600,"label":"1 hour"},{"seconds":-1,"label":"No reminder"}],"defaultInterval":900},"alarms":{"reminders":[{"minimumMinutes":15,"message":"%@ starts in 15 minutes"},{"minimumMinutes":60,"message":"%@ starts in an hour"}]}}""",
    )

    private fun show(): ViewGroup {
        val info = FeatureInfo(FeatureKey("Event.ScheduleReminders", 1), Json.parseToJsonElement("""{"analytics":{"screenName":"reminders"}}"""))
        return show(container.inject<FeatureResolver>().createLayout(info)) as ViewGroup
    }

    /**
     * The stored lead time in minutes, e.g. the 3600 s interval is stored as 60; null once
     * reminders are cleared.
     */
    private fun storedMinutes() = toEventSettings(container.inject<UrlParamResolver>().projectStore).reminderTime.get()

    /**
     * Counts only work still in the ENQUEUED state under the reminders tag.
     */
    private fun enqueued() = WorkManager.getInstance(context).getWorkInfosByTag("tag.scheduleReminders").get().count { it.state == WorkInfo.State.ENQUEUED }

    @Test
    fun pickingAnIntervalSetsTheMyScheduleReminders() {
        testcontent.loadContentColors()
        // Resolving the listener creates it before the picker is used.
        container.inject<ReminderListener>()
        val root = show()
        // Each button's tag ends with its interval in seconds, e.g. reminder_interval_3600.
        val hour = root.findViewWithTag<RadioButton>("reminder_interval_3600")
        assertEquals("1 hour", hour.text.toString())
        // The 900 s button starts checked because defaultInterval is 900.
        assertEquals(true, root.findViewWithTag<RadioButton>("reminder_interval_900").isChecked)

        hour.performClick()
        // Storage and scheduling settle asynchronously, so the test polls until the time is 60 and
        // there is one enqueued job.
        waitFor { storedMinutes() == 60 && enqueued() == 1 }

        root.findViewWithTag<RadioButton>("reminder_interval_-1").performClick()
        // The -1 opt-out clears the stored time and cancels the enqueued work.
        waitFor { storedMinutes() == null && enqueued() == 0 }
    }
}
