package com.allevan.event.scheduleItem

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.room.Room
import androidx.room.RoomDatabase
import app.content.serializers.ContentRepository
import app.entities.ScheduleItemEntity
import app.favorites.FavoritesFilter
import app.feature.FeatureInitializerException
import app.feature.FeatureResolver
import app.schedule.ui.ScheduleListFragment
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
import org.junit.Assert.assertTrue
import androidx.recyclerview.widget.RecyclerView
import java.time.Clock
import java.time.ZoneId
import java.time.ZonedDateTime
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import suppliers.DatabaseSupplier

/**
 * Event.Schedule's timeline through the started app's container: content whose event database has schedule items with time
 * slots and stages; with the timeline selected (or toggled to), a day's items stand under their stage rows at their
 * times, and the now cursor stands where the clock says.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleTimelineTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val container get() = AppDependencies.instance()

    private fun archive(): File {
        val source = Files.createTempDirectory("content").toFile()
        File(source, "config.json").writeText("""{"recipes":[{"key":{"name":"Core","version":1},"enabled":true},{"key":{"name":"Event","version":1},"enabled":true}]}""")
        File(source, "core.json").writeText("""{"timeZone":"Europe/Paris"}""")
        File(source, "event.json").writeText("""{"timeZone":"Europe/Paris"}""")
        val db = Room.databaseBuilder(context, EventDatabase::class.java, "published")
            .setJournalMode(RoomDatabase.JournalMode.TRUNCATE).build()
        db.scheduleItemDao().insertAll(listOf(
            ScheduleItemEntity(1, 10, 100, "Headliner", null, null, emptyList(), listOf("music"), emptyList()),
            ScheduleItemEntity(2, 11, 101, "Opening", null, null, emptyList(), listOf("music"), emptyList()),
            ScheduleItemEntity(3, 12, 100, "Closing", null, null, emptyList(), listOf("music"), emptyList()),
            ScheduleItemEntity(4, 13, 100, "Workshop", null, null, emptyList(), listOf("talk"), emptyList()),
        ))
        db.syncDao().publishItems(arrayListOf(
            TimeSlotEntity(1, 1, "2025-06-01T00:00:00+02:00", "2025-06-01T21:00:00+02:00", "2025-06-01T22:30:00+02:00"),
            TimeSlotEntity(2, 2, "2025-06-01T00:00:00+02:00", "2025-06-01T18:00:00+02:00", "2025-06-01T19:00:00+02:00"),
            TimeSlotEntity(3, 3, "2025-06-02T00:00:00+02:00", "2025-06-02T20:00:00+02:00", null),
            TimeSlotEntity(4, 4, "2025-06-01T00:00:00+02:00", "2025-06-01T12:00:00+02:00", null),
        ))
        db.stageDao().insertAll(arrayListOf(
            StageEntity(100, 1, "Main stage", null, null, emptyList(), emptyList()),
            StageEntity(101, 2, "Tent", null, null, emptyList(), emptyList()),
        ))
        db.close()
        context.getDatabasePath("published").copyTo(File(source, "event-database"))
        val zip = File(Files.createTempDirectory("archive").toFile(), "demo-0001.zip")
        val parameters = ZipParameters().apply { isEncryptFiles = true; encryptionMethod = EncryptionMethod.AES }
        ZipFile(zip, "s3cret".toCharArray()).use { file -> source.listFiles()!!.forEach { file.addFile(it, parameters) } }
        return zip
    }

    @Before
    fun applyContent() = runBlocking(Dispatchers.IO) {
        val supplier = container.inject<DatabaseSupplier>()
        val before = withTimeout(10_000) { supplier.get().first { it != null } }
        val repository = container.inject<ContentRepository>()
        val content = Content(ContentArchive(archive(), "s3cret"), version = 1, schema = 1, project = "demo-0001")
        repository.apply(repository.process(content, true), true)
        withTimeout(10_000) { supplier.get().first { it != null && it !== before } }
        Unit
    }

    private fun info(params: String) = FeatureInfo(FeatureKey("Event.Schedule", 1), Json.parseToJsonElement(params))

    private val params = """{"title":"Schedule","analytics":{"screenName":"schedule"},"selectedView":"timeline","displayMode":"daily",
        "filteringInfo":{"predicate":"TAG music"}}"""

    private fun show(layout: ScheduleListFragment): View {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, layout).commitNow()
        return layout.requireView()
    }

    /** Idles the main looper until [condition] holds (the list is read off the main thread). */
    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not reached")
    }

    @Test
    fun timelinePlacesStageRowsAndItemsByTimeAndTheNowCursorFromTheClock() {
        val layout = container.inject<FeatureResolver>().createLayout(info(params)) as ScheduleListFragment
        val root = show(layout)
        val timeline = root.findViewWithTag<RecyclerView>("schedule_timeline")
        waitFor { timeline.findViewWithTag<View>("timeline_event_2") != null }
        val adapter = layout.timelineAdapter
        val paris = ZoneId.of("Europe/Paris")

        // The first day's music items: the window opens on the hour before the first start; stages in their order,
        // each row under the hour header, each item from its start to its end.
        assertEquals(ZonedDateTime.of(2025, 6, 1, 17, 0, 0, 0, paris).toInstant(), adapter.startTime.toInstant())
        val mainStage = timeline.findViewWithTag<View>("timeline_stage_Main stage")
        val tent = timeline.findViewWithTag<View>("timeline_stage_Tent")
        assertEquals(adapter.headerHeight, mainStage.top)
        assertTrue(tent.top > mainStage.bottom)
        val opening = timeline.findViewWithTag<View>("timeline_event_2")
        assertEquals(adapter.xPositionOf(ZonedDateTime.of(2025, 6, 1, 18, 0, 0, 0, paris)), opening.left)
        assertEquals(adapter.xPositionOf(ZonedDateTime.of(2025, 6, 1, 19, 0, 0, 0, paris)), opening.right)
        assertEquals(tent.bottom, opening.top)

        // At 18:30 the cursor stands at 18:30's x, the past background up to it.
        adapter.clock = Clock.fixed(ZonedDateTime.of(2025, 6, 1, 18, 30, 0, 0, paris).toInstant(), paris)
        adapter.startCursor()
        val x = adapter.xPositionOf(ZonedDateTime.of(2025, 6, 1, 18, 30, 0, 0, paris))
        waitFor { adapter.items[adapter.cursorShadowKey].bounds.centerX() == x }
        assertEquals(x, adapter.items[adapter.pastBackgroundKey].bounds.right)
        assertEquals(x, adapter.items[adapter.futureBackgroundKey].bounds.left)
    }

    @Test
    fun theToggleSwitchesTheListToTheTimeline() {
        val layout = container.inject<FeatureResolver>().createLayout(info(params.replace("\"timeline\"", "\"list\""))) as ScheduleListFragment
        val root = show(layout)
        val timeline = root.findViewWithTag<RecyclerView>("schedule_timeline")
        waitFor { root.findViewWithTag<View>("scheduleItem_2_toggle") != null }
        assertEquals(View.GONE, timeline.visibility)
        root.findViewWithTag<View>("schedule_view_toggle").performClick()
        waitFor { timeline.findViewWithTag<View>("timeline_stage_Tent") != null }
        assertEquals(View.VISIBLE, timeline.visibility)
    }
}
