package com.allevan.event.scheduleItem

import android.content.Context
import android.view.View
import app.favorites.FavoritesFilter
import app.feature.FeatureResolver
import app.schedule.ui.ScheduleListFragment
import app.timeline.LabelViewHolder
import com.allevan.event.scheduleItem.ui.timeline.TimelineItemViewHolder
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.recyclerview.widget.RecyclerView
import java.time.Clock
import java.time.ZoneId
import java.time.ZonedDateTime
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testcontent.applyScheduleContent
import testcontent.loadContentColors
import testcontent.show
import testcontent.waitFor

/**
 * Event.Schedule's timeline through the started app's container: content whose event database has schedule items with time
 * slots and stages; with the timeline selected (or toggled to), a day's items stand under their stage rows at their
 * times, and the now cursor stands where the clock says.
 */
// A screen tall enough that the second stage's first row shows without scrolling.
@Config(qualifiers = "h800dp")
@RunWith(RobolectricTestRunner::class)
class ScheduleTimelineTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val container get() = AppDependencies.instance()

    @Before
    fun applyContent() {
        applyScheduleContent(context)
        loadContentColors()
    }

    private fun info(params: String) = FeatureInfo(FeatureKey("Event.Schedule", 1), Json.parseToJsonElement(params))

    private val params = """{"title":"Schedule","analytics":{"screenName":"schedule"},"selectedView":"timeline","displayMode":"daily",
        "filteringInfo":{"predicate":"TAG music"}}"""

    @Test
    fun timelinePlacesStageRowsAndItemsByTimeAndTheNowCursorFromTheClock() {
        val layout = container.inject<FeatureResolver>().createLayout(info(params)) as ScheduleListFragment
        val root = show(layout)
        val timeline = root.findViewWithTag<RecyclerView>("schedule_timeline")
        waitFor { timeline.findViewWithTag<View>("timeline_event_2") != null }
        val adapter = layout.timelineAdapter
        val paris = ZoneId.of("Europe/Paris")

        // The first day's music items: the window opens ten minutes before the first start; stages by name,
        // each row under the hour header (rows a spacing apart), each item from its start to 2 px before its end.
        assertEquals(ZonedDateTime.of(2025, 6, 1, 17, 50, 0, 0, paris).toInstant(), adapter.startTime.toInstant())
        val mainStage = timeline.findViewWithTag<View>("timeline_stage_Main stage")
        val tent = timeline.findViewWithTag<View>("timeline_stage_Tent")
        assertEquals(adapter.headerHeight, mainStage.top)
        assertTrue(tent.top > mainStage.bottom)
        val opening = timeline.findViewWithTag<View>("timeline_event_2")
        assertEquals(adapter.xPositionOf(ZonedDateTime.of(2025, 6, 1, 18, 0, 0, 0, paris)), opening.left)
        assertEquals(adapter.xPositionOf(ZonedDateTime.of(2025, 6, 1, 19, 0, 0, 0, paris)) - 2, opening.right)
        assertEquals(tent.bottom + adapter.rowSpacing, opening.top)

        // At 18:30 the cursor stands at 18:30's x, the past background up to it.
        adapter.clock = Clock.fixed(ZonedDateTime.of(2025, 6, 1, 18, 30, 0, 0, paris).toInstant(), paris)
        adapter.startCursor()
        val x = adapter.xPositionOf(ZonedDateTime.of(2025, 6, 1, 18, 30, 0, 0, paris))
        waitFor { adapter.items[adapter.cursorShadowKey].bounds.centerX() == x }
        assertEquals(x, adapter.items[adapter.pastBackgroundKey].bounds.right)
        assertEquals(x, adapter.items[adapter.futureBackgroundKey].bounds.left)
    }

    @Test
    fun anEventRowShowsItsTitleAndTimesAndTheHeaderItsHours() {
        val layout = container.inject<FeatureResolver>().createLayout(info(params)) as ScheduleListFragment
        val timeline = show(layout).findViewWithTag<RecyclerView>("schedule_timeline")
        waitFor { timeline.findViewWithTag<View>("timeline_event_2") != null }

        val row = timeline.getChildViewHolder(timeline.findViewWithTag("timeline_event_2")) as TimelineItemViewHolder
        assertEquals("Opening", row.binding.label.text.toString())
        assertEquals("6:00 PM - 7:00 PM", row.binding.subtitle.text.toString())
        val hour = timeline.getChildViewHolder(timeline.findViewWithTag("timeline_hour_6:00 PM")) as LabelViewHolder
        assertEquals("6:00 PM", hour.binding.hourText.text.toString())
    }

    @Test
    fun theToggleSwitchesTheListToTheTimeline() {
        val layout = container.inject<FeatureResolver>().createLayout(info(params.replace("\"timeline\"", "\"list\""))) as ScheduleListFragment
        val root = show(layout)
        val timeline = root.findViewWithTag<RecyclerView>("schedule_timeline")
        waitFor { root.findViewWithTag<View>("scheduleItem_2_toggle") != null }
        assertEquals(View.INVISIBLE, timeline.visibility)
        root.findViewWithTag<View>("schedule_view_toggle").performClick()
        waitFor { timeline.findViewWithTag<View>("timeline_stage_Tent") != null }
        assertEquals(View.VISIBLE, timeline.visibility)
    }

    @Test
    fun tappingATimelineEventAddsItToMyScheduleAndTappingAgainRemovesIt() {
        @Suppress("UNCHECKED_CAST")
        val mySchedule = container.inject<FavoritesFilter<*>>("MySchedule") as FavoritesFilter<Long>
        val layout = container.inject<FeatureResolver>().createLayout(info(params)) as ScheduleListFragment
        val root = show(layout)
        val timeline = root.findViewWithTag<RecyclerView>("schedule_timeline")
        waitFor { timeline.findViewWithTag<View>("timeline_event_2") != null }

        timeline.findViewWithTag<View>("timeline_event_2").performClick()
        waitFor { mySchedule.favorites == setOf(2L) }
        // The event now carries its membership, so the next tap removes it.
        waitFor { layout.timelineAdapter.timelineEventForView.let { events -> (0 until events.size()).any { events.valueAt(it).let { e -> e.id == 2L && e.isInMySchedule } } } }
        timeline.findViewWithTag<View>("timeline_event_2").performClick()
        waitFor { mySchedule.favorites.isEmpty() }
    }
}
