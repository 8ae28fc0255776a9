package app.reminders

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
 * Event.ScheduleReminders' service through the app's container: with the notification permission granted, a My
 * Schedule item starting later gets a WorkManager reminder at the chosen lead time; a lead time the event does not
 * offer is snapped to the next offered one.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleRemindersTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val container get() = AppDependencies.instance()

    private fun archive(): File {
        val source = Files.createTempDirectory("content").toFile()
        File(source, "config.json").writeText("""{"recipes":[{"key":{"name":"Event","version":1},"enabled":true}]}""")
        File(source, "event.json").writeText(
            """{"timeZone":"Europe/Paris","alarms":{"reminders":[{"minimumMinutes":15,"message":"%@ starts in 15 minutes"},{"minimumMinutes":60,"message":"%@ starts in an hour"}]}}""",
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

    private fun reminders(): List<WorkInfo> {
        repeat(200) {
            val infos = WorkManager.getInstance(context).getWorkInfosByTag("tag.scheduleReminders").get()
            if (infos.any { it.state == WorkInfo.State.ENQUEUED }) return infos.filter { it.state == WorkInfo.State.ENQUEUED }
            Thread.sleep(50)
        }
        return emptyList()
    }

    @Test
    fun myScheduleItemGetsAReminderAtTheChosenLeadTime() {
        val listener = container.inject<ReminderListener>()
        listener.notifyProgress(15)
        assertEquals(1, reminders().size)
        assertEquals(15, toEventSettings(container.inject<UrlParamResolver>().projectStore).reminderTime.get())
    }

    @Test
    fun leadTimeNotOfferedIsSnappedToTheNextOfferedOne() {
        val listener = container.inject<ReminderListener>()
        listener.notifyProgress(45)
        assertEquals(1, reminders().size)
        assertEquals(60, toEventSettings(container.inject<UrlParamResolver>().projectStore).reminderTime.get())
    }
}
