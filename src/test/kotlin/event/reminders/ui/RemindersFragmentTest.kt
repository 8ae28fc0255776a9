package event.reminders.ui

import android.os.Looper
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.feature.FeatureResolver
import app.reminders.toEventSettings
import app.reminders.ReminderListener
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.pax.R
import kotlinx.serialization.json.Json
import org.robolectric.Robolectric

import android.Manifest
import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.content.serializers.ContentRepository
import app.content3.UrlParamResolver
import app.entities.ScheduleItemEntity
import app.favorites.FavoritesFilter
import app.favorites.ItemIdentifiable
import app.timeslot2.TimeSlotEntity
import com.allevan.core.content.archive.ContentArchive
import com.allevan.core.content.manager.Content
import com.allevan.event.dao.EventDatabase
import dependencies.AppDependencies
import dependencies.inject
import java.io.File
import java.nio.file.Files
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import suppliers.DatabaseSupplier

/**
 * The Event.ScheduleReminders picker from the app's container: its buttons are the event configuration's intervals,
 * the default one checked; picking one sets the reminders of My Schedule to that lead time, the opt-out clears them.
 */
@RunWith(RobolectricTestRunner::class)
class RemindersFragmentTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val container get() = AppDependencies.instance()

    private fun archive(): File {
        val source = Files.createTempDirectory("content").toFile()
        File(source, "config.json").writeText("""{"recipes":[{"key":{"name":"Event","version":1},"enabled":true}]}""")
        File(source, "event.json").writeText(
            """{"timeZone":"Europe/Paris","reminders":{"intervals":[{"seconds":900,"label":"15 minutes"},{"seconds":3600,"label":"1 hour"},{"seconds":-1,"label":"No reminder"}],"defaultInterval":900},"alarms":{"reminders":[{"minimumMinutes":15,"message":"%@ starts in 15 minutes"},{"minimumMinutes":60,"message":"%@ starts in an hour"}]}}""",
        )
        val db = Room.databaseBuilder(context, EventDatabase::class.java, "published")
            .setJournalMode(RoomDatabase.JournalMode.TRUNCATE).build()
        db.scheduleItemDao().insertAll(listOf(ScheduleItemEntity(1, 10, null, "Headliner", null, null, emptyList(), emptyList(), emptyList())))
        val format = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")
        val start = ZonedDateTime.now(ZoneId.of("Europe/Paris")).plusHours(3)
        db.syncDao().publishItems(arrayListOf(TimeSlotEntity(1, 1, start.format(format), start.format(format), null)))
        db.close()
        context.getDatabasePath("published").copyTo(File(source, "event-database"))
        val zip = File(Files.createTempDirectory("archive").toFile(), "demo-0001.zip")
        val parameters = ZipParameters().apply { isEncryptFiles = true; encryptionMethod = EncryptionMethod.AES }
        ZipFile(zip, "s3cret".toCharArray()).use { file -> source.listFiles()!!.forEach { file.addFile(it, parameters) } }
        return zip
    }

    @Before
    fun applyContent() = runBlocking(Dispatchers.IO) {
        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val supplier = container.inject<DatabaseSupplier>()
        val before = withTimeout(10_000) { supplier.get().first { it != null } }
        val repository = container.inject<ContentRepository>()
        val content = Content(ContentArchive(archive(), "s3cret"), version = 1, schema = 1, project = "demo-0001")
        repository.apply(repository.process(content, true), true)
        withTimeout(10_000) { supplier.get().first { it != null && it !== before } }
        @Suppress("UNCHECKED_CAST")
        (container.inject<FavoritesFilter<*>>("MySchedule") as FavoritesFilter<Long>).addItem(object : ItemIdentifiable<Long> { override val itemId = 1L })
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not reached")
    }

    private fun show(): ViewGroup {
        val info = FeatureInfo(FeatureKey("Event.ScheduleReminders", 1), Json.parseToJsonElement("""{"analytics":{"screenName":"reminders"}}"""))
        val layout = container.inject<FeatureResolver>().createLayout(info)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, layout).commitNow()
        return layout.requireView() as ViewGroup
    }

    private fun storedMinutes() = toEventSettings(container.inject<UrlParamResolver>().projectStore).reminderTime.get()

    private fun enqueued() = WorkManager.getInstance(context).getWorkInfosByTag("tag.scheduleReminders").get().count { it.state == WorkInfo.State.ENQUEUED }

    @Test
    fun pickingAnIntervalSetsTheMyScheduleReminders() {
        testcontent.loadContentColors()
        container.inject<ReminderListener>()
        val root = show()
        val hour = root.findViewWithTag<RadioButton>("reminder_interval_3600")
        assertEquals("1 hour", hour.text.toString())
        assertEquals(true, root.findViewWithTag<RadioButton>("reminder_interval_900").isChecked)

        hour.performClick()
        waitFor { storedMinutes() == 60 && enqueued() == 1 }

        root.findViewWithTag<RadioButton>("reminder_interval_-1").performClick()
        waitFor { storedMinutes() == null && enqueued() == 0 }
    }
}
