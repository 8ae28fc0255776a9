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
import app.timezone.TimeZoneProvider
import app.ui.binding.TimelineEventBinding
import app.ui.binding.TimelineHourBinding
import com.allevan.event.data.TimedScheduleItem
import dependencies.AppDependencies
import dependencies.inject
import eventcolors.ScheduleItemColors
import java.time.Clock
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The schedule's timeline: hours across (a header row of hour labels), stages down (a stage row sticking under the
 * header while its section scrolls by, then the stage's events stacked in rows so that none overlap), the past and
 * future backgrounds and the "now" cursor. Every element is one adapter position with its bounds in content pixels;
 * [TimelineLayoutManager] seats the visible ones.
 */
class TimelineAdapter(
    @JvmField val host: Fragment,
    val zone: ZoneId,
    var clock: Clock,
    /** Called with an event's item when its view is tapped. */
    private val onEventClick: (TimelineEvent) -> Unit = {},
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class ItemType { BACKGROUND, HOUR, EVENT, STAGE, CURSOR_SHADOW, CURSOR_ARROW }

    /** An element of the timeline: its bounds in content pixels and whether it moves with each scroll axis. */
    class TimelineItem(
        val type: ItemType,
        val bounds: Rect,
        val stickyHorizontal: Boolean,
        val stickyVertical: Boolean,
        val text: String? = null,
        val event: TimelineEvent? = null,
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
    val lifecycleScope: CoroutineScope get() = host.viewLifecycleOwner.lifecycleScope
    val timezoneProvider: TimeZoneProvider by lazy { AppDependencies.instance().inject<TimeZoneProvider>() }

    var recyclerView: RecyclerView? = null
    var cursorJob: Job? = null

    private val density get() = context.resources.displayMetrics.density
    private fun dp(value: Int) = (value * density).toInt()

    /** Pixels for one minute, the header (hour labels) and a stage row. */
    val minuteWidth get() = dp(4)
    val headerHeight get() = dp(32)
    fun stageHeight() = dp(40)
    fun arrowHeight() = dp(12)
    val shadowWidth = lazy { dp(8) }

    var items = SparseArray<TimelineItem>()
        private set
    /** The stage rows, keyed by adapter position in ascending order. */
    var stageItems = SparseArray<TimelineItem>()
        private set
    var contentWidth = 0
        private set
    var contentHeight = 0
        private set

    /** The shown window: from a little before the first start to a little after the last end. */
    var startTime: ZonedDateTime = ZonedDateTime.now(clock).withZoneSameInstant(zone)
        private set
    var endTime: ZonedDateTime = startTime
        private set
    val eventStart get() = startTime
    val eventEnd get() = endTime

    val pastBackgroundKey = 0
    val futureBackgroundKey = 1
    var cursorShadowKey = 2
        private set
    var cursorArrowKey = 3
        private set

    fun now(): ZonedDateTime = ZonedDateTime.now(clock).withZoneSameInstant(zone)

    /** Minutes the viewport shows across. */
    val visibleMinutes: Int get() = (recyclerView?.width ?: context.resources.displayMetrics.widthPixels) / max(1, minuteWidth)

    fun xPositionOf(time: ZonedDateTime): Int = (Duration.between(startTime, time).toMinutes() * minuteWidth).toInt()
    fun xPosition(time: ZonedDateTime): Int = xPositionOf(time)

    /** The height the backgrounds and the cursor cover: the content, or the viewport when it is taller. */
    fun availableHeight(): Int = max(contentHeight, recyclerView?.height ?: 0)

    /**
     * Lays out [scheduleItems] (their slots with a start; no end: half an hour) by stage, in stage order, stageless
     * items first; within a stage each event takes the first row where it overlaps no other. [saved]: My Schedule's ids.
     */
    fun submit(scheduleItems: List<TimedScheduleItem>, saved: Set<Long> = emptySet()) {
        val events = scheduleItems.mapIndexedNotNull { index, item ->
            val start = item.timeSlot.startDate?.withZoneSameInstant(zone) ?: return@mapIndexedNotNull null
            val end = item.timeSlot.endDate?.withZoneSameInstant(zone)
            item to TimelineEvent(index, item.scheduleItem.itemId, item.scheduleItem.name, item.stage?.name, start, end ?: start.plusMinutes(30), item.scheduleItem.name, item.scheduleItem.itemId in saved, end)
        }
        val first = events.minOfOrNull { it.second.time } ?: now()
        val last = events.maxOfOrNull { it.second.endTime } ?: first.plusHours(1)
        startTime = first.minusMinutes(10).withMinute(0).withSecond(0).withNano(0)
        endTime = last.plusMinutes(5)
        contentWidth = xPositionOf(endTime)

        val newItems = SparseArray<TimelineItem>()
        val newStages = SparseArray<TimelineItem>()
        var position = 0
        fun add(item: TimelineItem) = newItems.put(position++, item)
        add(TimelineItem(ItemType.BACKGROUND, Rect(), stickyHorizontal = true, stickyVertical = false))
        add(TimelineItem(ItemType.BACKGROUND, Rect(), stickyHorizontal = true, stickyVertical = false))
        var hour = startTime
        while (!hour.isAfter(endTime)) {
            val x = xPositionOf(hour)
            add(TimelineItem(ItemType.HOUR, Rect(x, 0, x + 60 * minuteWidth, headerHeight), true, false, hour.format(HOUR_FORMAT)))
            hour = hour.plusHours(1)
        }
        var y = headerHeight
        val byStage = events.groupBy { it.first.stage }.entries
            .sortedWith(compareBy(nullsFirst()) { it.key?.let { stage -> stage.stageOrder ?: Int.MAX_VALUE } })
        for ((stage, stageEvents) in byStage) {
            if (stage != null) {
                val row = TimelineItem(ItemType.STAGE, Rect(0, y, max(contentWidth, 1), y + stageHeight()), false, true, stage.name)
                newStages.put(position, row)
                add(row)
                y += stageHeight()
            }
            val rows = mutableListOf<MutableList<TimelineEvent>>()
            stageEvents.map { it.second }.sortedWith(compareBy<TimelineEvent> { it.time }.thenBy { it.endTime }).forEach { event ->
                val row = rows.firstOrNull { placed -> placed.all { !it.endTime.isAfter(event.time) || !event.endTime.isAfter(it.time) } }
                    ?: mutableListOf<TimelineEvent>().also { rows.add(it) }
                row.add(event)
            }
            // A row is as tall as its tallest event, each measured as the row holder shows it at its width.
            for (row in rows) {
                val bounds = row.map { Rect(xPositionOf(it.time), y, xPositionOf(it.endTime), y) }
                val height = row.indices.maxOf { measuredHeight(row[it], bounds[it].width()) }
                row.indices.forEach { bounds[it].bottom = y + height; add(TimelineItem(ItemType.EVENT, bounds[it], true, true, row[it].title, row[it])) }
                y += height
            }
        }
        contentHeight = y
        cursorShadowKey = position
        add(TimelineItem(ItemType.CURSOR_SHADOW, Rect(), stickyHorizontal = true, stickyVertical = false))
        cursorArrowKey = position
        add(TimelineItem(ItemType.CURSOR_ARROW, Rect(), stickyHorizontal = true, stickyVertical = false))
        items = newItems
        stageItems = newStages
        notifyDataSetChanged()
        startCursor()
    }

    private val measuringHolder by lazy { TimelineItemViewHolder(TimelineEventBinding.inflate(LayoutInflater.from(context), null)) }

    private fun measuredHeight(event: TimelineEvent, width: Int): Int = measuringHolder.run {
        bind(event, timezoneProvider)
        itemView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(999, View.MeasureSpec.AT_MOST))
        itemView.measuredHeight
    }

    /** (Re)starts the cursor's minute loop ([updateBackgroundAndCursor]) while the view lives. */
    fun startCursor() {
        cursorJob?.cancel()
        if (host.view == null) return
        cursorJob = lifecycleScope.launch { updateBackgroundAndCursor() }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
        cursorJob?.cancel()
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
                binding.hourText.text = item.text
                view.tag = "timeline_hour_${item.text}"
            }
            ItemType.STAGE -> (view as TextView).apply {
                text = item.text
                tag = "timeline_stage_${item.text}"
                setBackgroundColor(Color.WHITE)
            }
            ItemType.EVENT -> (holder as TimelineItemViewHolder).apply {
                val event = item.event!!
                bind(event, timezoneProvider)
                val colors = ScheduleItemColors.current.timeline
                view.background = createItemBackground(colors.item, colors.accent(), event.isInMySchedule)
                view.tag = "timeline_event_${event.id}"
                view.setOnClickListener { onEventClick(event) }
            }
            ItemType.BACKGROUND -> view.setBackgroundColor(if (position == pastBackgroundKey) 0x11000000 else Color.TRANSPARENT)
            ItemType.CURSOR_SHADOW -> view.apply { setBackgroundColor(0x33FF0000); tag = "timeline_cursor" }
            ItemType.CURSOR_ARROW -> view.setBackgroundColor(Color.RED)
        }
    }

    private companion object {
        val HOUR_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    }
}
