/*
 * Runs the Event.ActivityDetail feature against content the test builds itself: an AES-encrypted
 * archive that holds configuration files and an event database with two activities, three schedule
 * items, their time slots and two stages. Before each test the archive is processed and applied,
 * and setup waits until the database supplier emits a new database. The detail test attaches the
 * created fragment to an activity, waits for the schedule to render and compares every visible
 * text. It then clicks the primary button twice and checks the MyActivities favorites after each
 * click.
 */
package app.activitydetail

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.room.Room
import androidx.room.RoomDatabase
import app.content.db.ContentActivityEntity
import app.content.serializers.ContentRepository
import app.entities.ScheduleItemEntity
import app.favorites.FavoritesFilter
import app.favorites.ItemIdentifiable
import app.feature.FeatureInitializerException
import app.feature.FeatureResolver
import app.stage.data.StageEntity
import app.timeslot2.TimeSlotEntity
import com.allevan.core.content.archive.ContentArchive
import com.allevan.core.content.manager.Content
import com.allevan.event.dao.EventDatabase
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.pax.R
import dependencies.AppDependencies
import dependencies.inject
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import suppliers.DatabaseSupplier

/**
 * Event.ActivityDetail through the started app's container, over content whose event database has the activity and
 * its schedule items: the page shows the activity with its items in time order, and its button toggles My Activities.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityDetailFeatureTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Read through a getter, so each use asks AppDependencies for its instance at that moment
     * instead of keeping one from construction.
     */
    private val container get() = AppDependencies.instance()

    /**
     * Writes the files into a fresh temporary directory, creates the event database with Room and
     * copies it in as "event-database", then zips every file with AES under the same password
     * later given to ContentArchive.
     */
    private fun archive(): File {
        val source = Files.createTempDirectory("content").toFile()
        File(source, "config.json").writeText("""{"recipes":[{"key":{"name":"Core","version":1},"enabled":true},{"key":{"name":"Event","version":1},"enabled":true}]}""")
        File(source, "core.json").writeText("""{"timeZone":"Europe/Paris"}""")
        File(source, "event.json").writeText("""{"timeZone":"Europe/Paris"}""")
        // Removes any database left under the same name, so the inserts below start from an empty
        // database.
        context.getDatabasePath("published").delete()
        // TRUNCATE journal mode keeps committed rows in the main database file rather than in a
        // write-ahead log beside it, so copying that one file after close carries all the data.
        val db = Room.databaseBuilder(context, EventDatabase::class.java, "published")
            .setJournalMode(RoomDatabase.JournalMode.TRUNCATE).build()
        // Activity 10 is the one the page shows; activity 11 and its schedule item must not appear
        // on it.
        db.contentDao().insertAll(arrayListOf(
            ContentActivityEntity(10, 1, "Climbing", "Wall B", "Ropes <b>provided</b>", emptyList(), listOf("sport")),
            ContentActivityEntity(11, 2, "Yoga", null, null, emptyList(), listOf("sport")),
        ))
        // Items 1 and 3 belong to activity 10, on stages 100 and 101; item 2 belongs to activity
        // 11.
        db.scheduleItemDao().insertAll(listOf(
            ScheduleItemEntity(1, 10, 100, "Climbing late", null, null, emptyList(), emptyList(), emptyList()),
            ScheduleItemEntity(2, 11, 100, "Yoga morning", null, null, emptyList(), emptyList(), emptyList()),
            ScheduleItemEntity(3, 10, 101, "Climbing early", null, null, emptyList(), emptyList(), emptyList()),
        ))
        // Slot 1 runs from 21:00 to 22:30, and slots 2 and 3 have no end. On the page item 3
        // therefore shows only "10:00" and comes before item 1's "21:00 - 22:30".
        db.syncDao().publishItems(arrayListOf(
            TimeSlotEntity(1, 1, "2025-06-01T00:00:00+02:00", "2025-06-01T21:00:00+02:00", "2025-06-01T22:30:00+02:00"),
            TimeSlotEntity(2, 2, "2025-06-01T00:00:00+02:00", "2025-06-01T09:00:00+02:00", null),
            TimeSlotEntity(3, 3, "2025-06-01T00:00:00+02:00", "2025-06-01T10:00:00+02:00", null),
        ))
        db.stageDao().insertAll(arrayListOf(
            StageEntity(100, 1, "Main stage", null, null, emptyList(), emptyList()),
            StageEntity(101, 2, "Tent", null, null, emptyList(), emptyList()),
        ))
        db.close()
        context.getDatabasePath("published").copyTo(File(source, "event-database"))
        val zip = File(Files.createTempDirectory("archive").toFile(), "demo-0001.zip")
        val parameters = ZipParameters().apply { isEncryptFiles = true; encryptionMethod = EncryptionMethod.AES }
        // listFiles is non-null because source was just created as a directory; each file is added
        // at the top level of the archive.
        ZipFile(zip, "s3cret".toCharArray()).use { file -> source.listFiles()!!.forEach { file.addFile(it, parameters) } }
        return zip
    }

    @Before
    fun applyContent() = runBlocking(Dispatchers.IO) {
        val supplier = container.inject<DatabaseSupplier>()
        // Keeps the database already being supplied, so the later wait can tell the newly applied
        // one apart by identity.
        val before = withTimeout(10_000) { supplier.get().first { it != null } }
        val repository = container.inject<ContentRepository>()
        val content = Content(ContentArchive(archive(), "s3cret"), version = 1, schema = 1, project = "demo-0001")
        repository.apply(repository.process(content, true), true)
        withTimeout(10_000) { supplier.get().first { it != null && it !== before } }
        // The trailing Unit makes the method return void, as JUnit requires, instead of the value
        // of the last withTimeout.
        Unit
    }

    /**
     * Wraps the JSON params in a FeatureInfo for version 1 of Event.ActivityDetail; malformed JSON
     * throws here, before the resolver sees it.
     */
    private fun info(params: String) = FeatureInfo(FeatureKey("Event.ActivityDetail", 1), Json.parseToJsonElement(params))

    /**
     * Polls up to 200 times, idling the main looper before each check and sleeping 25 ms after
     * each miss, so a condition gets about five seconds before the AssertionError.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not reached")
    }

    /**
     * Collects the text of every TextView depth first, in child order. Button is itself a
     * TextView, so its branch must come first for buttons to be skipped.
     */
    private fun texts(view: View): List<String> = when (view) {
        is Button -> emptyList()
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun detailShowsTheActivityWithItsScheduleItemsAndTogglesMyActivities() {
        @Suppress("UNCHECKED_CAST")
        val myActivities = container.inject<FavoritesFilter<*>>("MyActivities") as FavoritesFilter<Long>
        // Empties the MyActivities favorites first, so the set comparisons after the clicks
        // reflect only this test's toggles.
        myActivities.favorites.forEach { id -> myActivities.removeItem(object : ItemIdentifiable<Long> { override val itemId = id }) }
        // The params name two tags, but only "sport", which the activity also carries, is expected
        // on the page.
        val layout = container.inject<FeatureResolver>().createLayout(info("""{
            "id": 10, "title": "Activity", "analytics": {"screenName": "activity_detail"}, "tags": [{"name": "sport"}, {"name": "craft"}],
            "favoritesEditing": {"add": {"icon": "heart", "accessibilityLabel": "Add"}, "remove": {"icon": "heart_filled", "accessibilityLabel": "Remove"}}
        }""")) as ActivityDetailFragment
        // The theme is set before setup so the fragment's views inflate with the app's attributes.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, layout).commitNow()
        val root = layout.requireView()
        // The schedule renders asynchronously, so this waits for "Main stage", the last of the
        // expected texts.
        waitFor { "Main stage" in texts(root) }
        // The description's HTML is reduced to plain text ("Ropes <b>provided</b>" becomes "Ropes
        // provided"). Empty texts and day headings starting with "Sunday" are dropped. Items sort
        // by start time: 10:00 in the Tent comes before 21:00 - 22:30 on the Main stage.
        assertEquals(
            listOf("Activity", "Climbing", "Wall B", "Ropes provided", "sport", "10:00", "Tent", "21:00 - 22:30", "Main stage"),
            texts(root).filter { it.isNotEmpty() && !it.startsWith("Sunday") },
        )

        // The lambda looks the button up by its tag on every call, so each check reads the view
        // that carries the tag at that moment.
        val button = { root.findViewWithTag<Button>("activity_10_detail_primary") }
        button().performClick()
        // The toggle completes asynchronously; the selected state shows it has landed before the
        // favorites are read.
        waitFor { button().isSelected }
        assertEquals(setOf(10L), myActivities.favorites)
        button().performClick()
        waitFor { !button().isSelected }
        assertEquals(emptySet<Long>(), myActivities.favorites)
    }

    @Test
    fun paramsWithoutTheActivityIdAreADecodeFailure() {
        // These params have analytics but no "id", and the resolver reports that as a
        // DecodeException instead of building a page.
        assertThrows(FeatureInitializerException.DecodeException::class.java) {
            container.inject<FeatureResolver>().createLayout(info("""{"analytics": {"screenName": "activity_detail"}}"""))
        }
    }
}
