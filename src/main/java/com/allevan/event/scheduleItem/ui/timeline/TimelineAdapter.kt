package com.allevan.event.scheduleItem.ui.timeline

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.timeline.LabelViewHolder
import app.timeline.ScreenWidthProvider
import app.timezone.TimeZoneProvider
import app.ui.binding.TimelineEventBinding
import app.ui.binding.TimelineHourBinding
import dependencies.AppDependencies
import dependencies.inject
import eventcolors.ScheduleItemColors
import java.time.Clock
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The schedule's timeline: hours across (a header row of hour labels), stages down (a stage row sticking under the
 * header while its section scrolls by, then the stage's events stacked in rows so that none overlap), the past and
 * future backgrounds and the "now" cursor. Every element is one adapter position with its bounds in content pixels,
 * laid out by app.schedule.ui.CollectTimelineLambda from the view model's timeline; [TimelineLayoutManager] seats the visible ones.
 */
class TimelineAdapter(
    @JvmField val host: Fragment,
    val zone: ZoneId,
    var clock: Clock,
    /** Called with an event's item when its view is tapped. */
    private val onEventClick: (TimelineEvent) -> Unit = {},
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The kinds of element, in drawing order (a later kind draws on top; [TimelineLayoutManager] sets the elevation). */
    enum class ItemType { BACKGROUND_PANEL, HOUR_SEPARATOR, EVENT, STAGE, HOUR_BACKGROUND, HOUR, TIMELINE_CURSOR, HOURLINE_CURSOR }

    /** An element of the timeline: its bounds in content pixels and whether it moves with each scroll axis. */
    class TimelineItem(
        val type: ItemType,
        val bounds: Rect,
        val stickyHorizontal: Boolean,
        val stickyVertical: Boolean,
    )

    /**
     * A schedule item on the timeline, from its start [time] to its [endTime] (its slot's [end], else half an hour
     * later), on its [stage] (by name).
     */
    data class TimelineEvent(
        val index: Int,
        val id: Long,
        val title: String?,
        val stage: String?,
        val time: ZonedDateTime,
        val endTime: ZonedDateTime,
        val sortKey: String?,
        /** Whether the item is in My Schedule: a tap removes it then, else adds it (SelectedItemToggleListener). */
        val isInMySchedule: Boolean = false,
        val end: ZonedDateTime? = null,
    )

    val context: Context get() = host.requireContext()
    val layoutInflater: LayoutInflater get() = LayoutInflater.from(context)
    val lifecycleScope: CoroutineScope get() = host.viewLifecycleOwner.lifecycleScope
    val timezoneProvider: TimeZoneProvider by lazy { AppDependencies.instance().inject<TimeZoneProvider>() }

    var recyclerView: RecyclerView? = null
    /** The cursor's minute loop of the last layout ([updateCursors]). */
    var updatingJob: Job? = null
    var cursorJob: Job?
        get() = updatingJob
        set(value) { updatingJob = value }

    private val density get() = context.resources.displayMetrics.density
    private fun dp(value: Int) = (value * density).toInt()

    /** Pixels for one minute, the header (hour labels), a stage row, the space between rows and below the last. */
    val minuteWidth get() = dp(4)
    val headerHeight get() = dp(32)
    fun hourHeaderHeight() = headerHeight
    fun stageHeight() = dp(40)
    fun stageHeaderHeight() = stageHeight()
    fun arrowHeight() = dp(12)
    val shadowWidth = lazy { dp(8) }
    val rowSpacing get() = dp(4)
    val bottomPadding get() = dp(16)
    val hourSeparatorWidth get() = dp(1)
    /** The width the stage rows and the hour header span: the display's. */
    val viewportWidth: Int by lazy { ScreenWidthProvider(this).invoke() as Int }

    /** The elements by adapter position, and for each position what it shows: an event, a stage's first event, an hour. */
    val items = SparseArray<TimelineItem>()
    val timelineEventForView = SparseArray<TimelineEvent>()
    val stageEvents = SparseArray<TimelineEvent>()
    val hourLabels = SparseArray<String>()
    /** The stage rows, keyed by adapter position in ascending order. */
    val stageHeaders = SparseArray<TimelineItem>()
    val stageItems get() = stageHeaders
    /** The events laid out last, and their rows by stage (stageless first). */
    var allClustersOfEvents: List<TimelineEvent> = emptyList()
    var eventGroups: Map<String?, List<List<TimelineEvent>>> = emptyMap()
        set(value) {
            field = value
            // A new grouping is a new layout: every bound row is stale.
            notifyDataSetChanged()
        }
    var contentWidth = 0
    var contentHeight = 0

    /** The shown window: from a little before the first start to a little after the last end. */
    var windowStart: ZonedDateTime = ZonedDateTime.now(clock).withZoneSameInstant(zone)
    var windowEnd: ZonedDateTime = windowStart
    val startTime get() = windowStart
    val endTime get() = windowEnd
    val eventStart get() = windowStart
    val eventEnd get() = windowEnd

    var firstPanelPosition = 0
    var secondPanelPosition = 1
    var timelineCursorPosition = 2
    var hourlineCursorPosition = 3
    val pastBackgroundKey get() = firstPanelPosition
    val futureBackgroundKey get() = secondPanelPosition
    val cursorShadowKey get() = timelineCursorPosition
    val cursorArrowKey get() = hourlineCursorPosition

    fun now(): ZonedDateTime = ZonedDateTime.now(clock).withZoneSameInstant(zone)

    /** Minutes the viewport shows across: the least the window spans. */
    val visibleMinutes: Int get() = (recyclerView?.width ?: context.resources.displayMetrics.widthPixels) / max(1, minuteWidth)
    val clusterWidth get() = visibleMinutes

    fun xPositionOf(time: ZonedDateTime): Int = (Duration.between(windowStart, time).toMinutes() * minuteWidth).toInt()
    fun xPosition(time: ZonedDateTime): Int = xPositionOf(time)
    fun xForTime(time: ZonedDateTime): Int = xPositionOf(time)

    /** The height the backgrounds and the cursor cover: the content, or the viewport when it is taller. */
    fun availableHeight(): Int = max(contentHeight, recyclerView?.height ?: 0)
    fun timelineHeight(): Int = availableHeight()

    suspend fun updateCursors() = updateBackgroundAndCursor()

    /** (Re)starts the cursor's minute loop ([updateCursors]) while the view lives. */
    fun startCursor() {
        updatingJob?.cancel()
        if (host.view == null) return
        updatingJob = lifecycleScope.launch { updateCursors() }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        // A new view (the screen shown again) is laid out anew: its scroll to now and its cursor loop start with it.
        allClustersOfEvents = emptyList()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
        updatingJob?.cancel()
    }

    override fun getItemCount() = items.size()

    override fun getItemViewType(position: Int) = items[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = when (ItemType.entries[viewType]) {
            ItemType.EVENT -> return TimelineItemViewHolder(TimelineEventBinding.inflate(inflater, parent))
            ItemType.HOUR -> return LabelViewHolder(TimelineHourBinding.inflate(inflater, parent))
            ItemType.STAGE -> TextView(parent.context).apply {
                gravity = Gravity.CENTER_VERTICAL
                setPadding(dp(8), 0, dp(8), 0)
                maxLines = 2
            }
            else -> View(parent.context)
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val view = holder.itemView
        when (item.type) {
            ItemType.HOUR -> (holder as LabelViewHolder).apply {
                bindLabel()
                binding.hourText.text = hourLabels[position]
                view.tag = "timeline_hour_${hourLabels[position]}"
            }
            ItemType.STAGE -> (view as TextView).apply {
                text = stageEvents[position]?.stage
                tag = "timeline_stage_$text"
                setBackgroundColor(Color.WHITE)
            }
            ItemType.EVENT -> (holder as TimelineItemViewHolder).apply {
                val event = timelineEventForView[position]
                bind(event, timezoneProvider)
                val colors = ScheduleItemColors.current.timeline
                view.background = createItemBackground(colors.item, colors.accent(), event.isInMySchedule)
                view.tag = "timeline_event_${event.id}"
                view.setOnClickListener { onEventClick(event) }
            }
            ItemType.HOUR_BACKGROUND -> view.setBackgroundColor(Color.WHITE)
            ItemType.HOUR_SEPARATOR -> view.setBackgroundColor(0x22000000)
            ItemType.BACKGROUND_PANEL -> view.setBackgroundColor(if (position == pastBackgroundKey) 0x11000000 else Color.TRANSPARENT)
            ItemType.TIMELINE_CURSOR -> view.apply { setBackgroundColor(0x33FF0000); tag = "timeline_cursor" }
            ItemType.HOURLINE_CURSOR -> view.setBackgroundColor(Color.RED)
        }
    }
}
