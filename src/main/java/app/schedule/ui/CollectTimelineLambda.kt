/*
 * Collects the view model's timeline state and turns each emitted event list into positioned items
 * inside the timeline adapter. A null state hides the timeline list. Otherwise updateInPlace first
 * tries to patch changed events at their existing positions. Only when that fails is the time
 * window recomputed, events restacked into non-overlapping rows per stage, and the adapter's item,
 * stage, event and hour-label sparse arrays rebuilt. Positions run from stage headers and events,
 * to the hour background, separators and labels, to four trailing panel and cursor slots;
 * allClustersOfEvents is then replaced so the next emission compares against it.
 */
package app.schedule.ui

import android.graphics.Rect
import android.util.SparseArray
import android.view.View
import com.allevan.event.scheduleItem.ui.timeline.TimelineAdapter
import com.allevan.event.scheduleItem.ui.timeline.TimelineAdapter.ItemType as SlotType
import com.allevan.event.scheduleItem.ui.timeline.TimelineAdapter.TimelineEvent
import com.allevan.event.scheduleItem.ui.timeline.TimelineAdapter.TimelineItem
import com.allevan.event.scheduleItem.ui.timeline.TimelineItemViewHolder
import app.ui.binding.TimelineEventBinding
import app.ui.binding.TimelineHourBinding
import datetime.formatDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import time.isSameOrAfter
import time.isSameOrBefore
import app.timeline.LabelViewHolder as TimelineHourViewHolder
import app.timeline.ScrollToNowListener as TimelineLayoutChangeListener
import units.dpToPx
import java.time.Duration
import java.time.format.FormatStyle
import java.util.LinkedHashMap
import kotlin.math.max

/**
 * Collects the timeline state of the schedule list and lays its events out in the timeline adapter.
 */
internal class CollectTimelineLambda(private val fragment: ScheduleListFragment) {

    /**
     * Suspends while collection runs; collectLatest cancels the block still handling an older
     * state as soon as a newer one is emitted.
     */
    suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.timelineState.collectLatest {
            it?.let { timelineState ->
                fragment.binding.timelineList.visibility = View.VISIBLE
                val adapter = fragment.timelineAdapter
                val newClusters = timelineState.clusters
                val timelineEventForView = adapter.timelineEventForView
                val allClustersOfEvents = adapter.allClustersOfEvents

                // Only non-empty lists of equal size can keep the current layout. If the ids, times
                // or stages also don't match, updateInPlace returns false and everything is restacked.
                val canUpdateInPlace = if (newClusters.isNotEmpty() && allClustersOfEvents.isNotEmpty() && newClusters.size == allClustersOfEvents.size) {
                    // Works on the adapter's position-to-event map, so matching events are swapped
                    // at the positions they already occupy.
                    updateInPlace(adapter, newClusters, allClustersOfEvents, timelineEventForView)
                } else false // Can't update in place, do full restack

                if (!canUpdateInPlace) {
                    // The window opens 10 minutes before the earliest start, or 10 minutes before
                    // now when the list is empty.
                    val earliestStartTime = newClusters.minByOrNull { it.time }
                    val earliestTimelineTime = earliestStartTime?.time ?: adapter.now()
                    adapter.windowStart = earliestTimelineTime.minusMinutes(10L)
                    val latestEndTime = newClusters.maxByOrNull { it.endTime }
                    // The window closes 5 minutes after the latest end but spans at least
                    // clusterWidth minutes, e.g. clusterWidth 60, first start 9:00 gives start
                    // 8:50, last end 9:30 gives 9:35, a 45-minute span, so the end becomes 9:50.
                    val latestTimelineTime = latestEndTime?.endTime ?: adapter.now().plusMinutes(adapter.clusterWidth.toLong())
                    val endTime = latestTimelineTime.plusMinutes(5L)
                    adapter.windowEnd = if (
                        Duration.between(adapter.windowStart, endTime).toMinutes() < adapter.clusterWidth.toLong()
                    ) {
                        adapter.windowStart.plusMinutes(adapter.clusterWidth.toLong())
                    } else {
                        endTime
                    }
                    // Restack: group by stage, then place each event in the first row where it doesn't overlap
                    val newGroups = LinkedHashMap<String?, MutableList<MutableList<TimelineEvent>>>()
                    // An empty list leaves eventGroups empty, which later skips item building and
                    // only requests a layout.
                    if (newClusters.isEmpty()) {
                        adapter.eventGroups = newGroups
                    } else {
                        // Inserting the null key first makes events without a stage the first
                        // group in the LinkedHashMap's iteration order; the key is dropped again
                        // if no event used it.
                        if (newGroups[null] == null) {
                            newGroups[null] = ArrayList()
                        }
                        // Sorting by stage (nulls first), then start, then end feeds each group
                        // its events in chronological order, which the first-fit row search relies
                        // on.
                        val sorted = newClusters.sortedWith(
                            compareBy<TimelineEvent, String?>(nullsFirst()) { it.stage }
                                .thenBy { it.time }
                                .thenBy { it.endTime }
                        )
                        for (newEvent in sorted) {
                            val startTime = newEvent.time
                            val endTime1 = newEvent.endTime
                            val eventGroup = newGroups.getOrPut(newEvent.stage) { ArrayList() }
                            var placed = false
                            // First fit: each row is scanned for a gap that holds the event, and
                            // rows stay sorted by start time because every insert lands between
                            // its neighbours.
                            rows@ for (row in eventGroup) {
                                // Rows are created with one event and never shrink, so this branch
                                // handles rows of two or more.
                                if (row.size != 1) {
                                    val iterator = row.listIterator()
                                    var previous = iterator.next()
                                    // After one next() the previousIndex is 0, so an event ending
                                    // at or before the row's first start goes to the front.
                                    if (previous.time.isSameOrAfter(endTime1)) {
                                        row.add(iterator.previousIndex(), newEvent)
                                        placed = true
                                        break
                                    }
                                    while (iterator.hasNext()) {
                                        val next = iterator.next()
                                        // previousIndex is the index of next, so inserting there
                                        // places the event between previous and next; touching
                                        // endpoints count as fitting.
                                        if (previous.endTime.isSameOrBefore(startTime) && next.time.isSameOrAfter(endTime1)) {
                                            row.add(iterator.previousIndex(), newEvent)
                                            placed = true
                                            break@rows
                                        }
                                        previous = next
                                    }
                                    // Here previous is the row's last event, so an event starting
                                    // at or after its end is appended.
                                    if (previous.endTime.isSameOrBefore(startTime)) {
                                        row.add(newEvent)
                                        placed = true
                                        break
                                    }
                                } else {
                                    // A single-event row takes the new event in front of or behind
                                    // its only event, with the same touching-endpoint rule.
                                    if (row[0].time.isSameOrAfter(endTime1)) {
                                        row.add(0, newEvent)
                                        placed = true
                                        break
                                    }
                                    if (row[0].endTime.isSameOrBefore(startTime)) {
                                        row.add(newEvent)
                                        placed = true
                                        break
                                    }
                                }
                            }
                            // No row had a gap, so the event opens a new row at the bottom of its
                            // stage group.
                            if (!placed) {
                                eventGroup.add(mutableListOf(newEvent))
                            }
                        }
                        if (newGroups[null]?.isEmpty() == true) {
                            newGroups.remove(null)
                        }
                        adapter.eventGroups = newGroups
                    }

                    val stageHeaders = adapter.stageHeaders
                    val stageEvents = adapter.stageEvents
                    val hourLabels = adapter.hourLabels
                    val items = adapter.items
                    // The cursor update launched by the previous restack is cancelled before the
                    // collections it reads are cleared.
                    adapter.updatingJob?.cancel(null)
                    items.clear()
                    hourLabels.clear()
                    timelineEventForView.clear()
                    stageEvents.clear()
                    stageHeaders.clear()
                    if (adapter.eventGroups.isNotEmpty()) {
                        // One detached view holder is reused only to measure every event's height;
                        // it is never attached.
                        val eventViewHolder = TimelineItemViewHolder(TimelineEventBinding.inflate(adapter.layoutInflater, null))
                        // Layout starts directly below the hour header.
                        var y = adapter.hourHeaderHeight()
                        var maxBottom = 0
                        var position = 0
                        adapter.eventGroups.entries.forEachIndexed { groupIndex, groupEntry ->
                            val eventGroups = groupEntry.value
                            // The null-stage group gets no header; every staged group does.
                            if (groupEntry.key != null) {
                                // rowSpacing separates stage groups but is not added above the
                                // first group.
                                if (groupIndex != 0) {
                                    y += adapter.rowSpacing
                                }
                                val stageBottom = adapter.stageHeaderHeight() + y
                                val stageRect = Rect(0, y, adapter.viewportWidth, stageBottom)
                                items.put(position, TimelineItem(SlotType.STAGE, stageRect, false, true))
                                // The first event of the group's first row stands for the stage,
                                // so the header at this position can be tied to it.
                                stageEvents.put(position, eventGroups[0][0])
                                stageHeaders.put(position, TimelineItem(SlotType.STAGE, Rect(stageRect), false, true))
                                position++
                                y = stageBottom
                            }
                            for (row in eventGroups) {
                                // Each row's top sits rowSpacing below the previous row's bottom,
                                // and the row is as tall as its tallest measured event.
                                val top = adapter.rowSpacing + y
                                var rowHeight = 0
                                for (event in row) {
                                    val left = adapter.xForTime(event.time)
                                    // Subtracting 2 leaves a small gap between events that touch
                                    // end to start.
                                    val right = adapter.xForTime(event.endTime) - 2
                                    eventViewHolder.bind(event, adapter.timezoneProvider)
                                    // Measure the event at its exact width to know its height
                                    val widthSpec = View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY)
                                    // Heights are measured with a ceiling of 999 pixels.
                                    val heightSpec = View.MeasureSpec.makeMeasureSpec(999, View.MeasureSpec.AT_MOST)
                                    val eventView = eventViewHolder.itemView
                                    eventView.measure(widthSpec, heightSpec)
                                    val measuredHeight = eventView.measuredHeight
                                    val bottom = top + measuredHeight
                                    val eventRect = Rect(left, top, right, bottom)
                                    maxBottom = max(maxBottom, bottom)
                                    items.put(position, TimelineItem(SlotType.EVENT, eventRect, true, true))
                                    timelineEventForView.put(position, event)
                                    rowHeight = max(rowHeight, measuredHeight)
                                    position++
                                }
                                // y moves down by the spacing plus the tallest event, so the next
                                // row clears every event in this one.
                                y = adapter.rowSpacing + rowHeight + y
                            }
                        }
                        // Content height follows the lowest event bottom, and content width ends
                        // at the window's end time.
                        adapter.contentHeight = adapter.bottomPadding + maxBottom
                        adapter.contentWidth = adapter.xForTime(adapter.windowEnd)
                        var nextPosition = position
                        // The hour header background takes the first position after all stage
                        // headers and events.
                        items.put(
                            nextPosition++,
                            TimelineItem(SlotType.HOUR_BACKGROUND, Rect(0, 0, adapter.viewportWidth, adapter.hourHeaderHeight()), false, false)
                        )
                        val hourViewHolder = TimelineHourViewHolder(TimelineHourBinding.inflate(adapter.layoutInflater, null))
                        hourViewHolder.bindLabel()
                        // Labels start at the first whole hour after windowStart, e.g. a start of
                        // 8:50 plus one hour is 9:50, truncated to 9:00.
                        var hour = adapter.windowStart.plusHours(1L).withMinute(0).withSecond(0)
                        while (hour.isBefore(adapter.windowEnd)) {
                            val hourX = adapter.xForTime(hour)
                            val separatorRect = Rect(hourX, 0, adapter.hourSeparatorWidth + hourX, adapter.timelineHeight())
                            items.put(nextPosition++, TimelineItem(SlotType.HOUR_SEPARATOR, separatorRect, true, false))
                            val label = formatDateTime(hour, null, FormatStyle.SHORT, adapter.timezoneProvider.getZoneId())
                            hourViewHolder.binding.hourText.text = label
                            val widthSpec = View.MeasureSpec.makeMeasureSpec(999, View.MeasureSpec.AT_MOST)
                            val heightSpec = View.MeasureSpec.makeMeasureSpec(adapter.hourHeaderHeight(), View.MeasureSpec.EXACTLY)
                            val hourView = hourViewHolder.itemView
                            hourView.measure(widthSpec, heightSpec)
                            val measuredWidth = hourView.measuredWidth
                            // Center the label on the hour line, but keep it at least 8dp from the left edge
                            val labelLeft = hourX - measuredWidth / 2
                            // The label is centred on the separator but clamped to 8dp from the
                            // left, e.g. hourX 30, width 80 and separator width 2 give -10 + 1 =
                            // -9, so left becomes dpToPx(8).
                            val left = max(adapter.hourSeparatorWidth / 2 + labelLeft, dpToPx(8))
                            val labelRect = Rect(left, 0, measuredWidth + left, adapter.hourHeaderHeight())
                            items.put(nextPosition, TimelineItem(SlotType.HOUR, labelRect, true, false))
                            // The label string shares its position with the HOUR item, so it can
                            // be found by that position.
                            hourLabels.put(nextPosition++, label)
                            hour = hour.plusHours(1L)
                        }
                        // Background panels and cursors get fixed positions after all other items
                        val panelPosition = nextPosition
                        // Panels and cursors take the four positions after the last hour label,
                        // and these positions are stored in the adapter; their rects start empty.
                        adapter.firstPanelPosition = panelPosition
                        val emptyRect = Rect(0, 0, 0, 0)
                        items.put(adapter.firstPanelPosition, TimelineItem(SlotType.BACKGROUND_PANEL, Rect(emptyRect), true, false))
                        adapter.secondPanelPosition = panelPosition + 1
                        items.put(panelPosition + 1, TimelineItem(SlotType.BACKGROUND_PANEL, Rect(emptyRect), true, false))
                        adapter.timelineCursorPosition = panelPosition + 2
                        items.put(panelPosition + 2, TimelineItem(SlotType.TIMELINE_CURSOR, Rect(emptyRect), true, false))
                        adapter.hourlineCursorPosition = panelPosition + 3
                        items.put(panelPosition + 3, TimelineItem(SlotType.HOURLINE_CURSOR, Rect(emptyRect), true, false))
                        // The job is kept in updatingJob so the next restack can cancel it.
                        adapter.updatingJob = adapter.lifecycleScope.launch {
                            adapter.updateCursors()
                        }
                    } else {
                        // With no groups, the cleared collections leave nothing to show, and a
                        // layout pass is requested.
                        adapter.recyclerView?.requestLayout()
                    }
                    // A listener is registered on each restack.
                    adapter.recyclerView?.addOnLayoutChangeListener(TimelineLayoutChangeListener(adapter))
                }
                // Stored after either path, so the next emission's in-place check compares against
                // this list.
                adapter.allClustersOfEvents = newClusters
            } ?: run {
                // A null state hides the list but keeps the adapter's items; INVISIBLE still
                // reserves the list's space.
                fragment.binding.timelineList.visibility = View.INVISIBLE
            }
        }
    }

    // Replaces changed events in place when every current event still has a counterpart with the same id, times and stage
    private fun updateInPlace(
        adapter: TimelineAdapter,
        newClusters: List<TimelineEvent>,
        originalEvent: List<TimelineEvent>,
        timelineEventForView: SparseArray<TimelineEvent>
    ): Boolean {
        // A mutable copy lets removeIf consume matched ids, so one new event cannot satisfy two
        // current events with the same id.
        val remainingEvents = newClusters.toMutableList()
        // Each current event must have a new event with the same id, times and stage, and remove at
        // least one new event by id. removeIf drops every match, so a repeated current id fails and
        // forces a restack.
        if (!originalEvent.all { event -> newClusters.any { it.id == event.id && it.time == event.time && it.endTime == event.endTime && it.stage == event.stage } && remainingEvents.removeIf { it.id == event.id } }) {
            return false
        }
        // Every new event is compared with every mapped position, so an id shown at several
        // positions is replaced at each.
        for (newEvent in newClusters) {
            for (i in 0 until timelineEventForView.size()) {
                val key = timelineEventForView.keyAt(i)
                val currentEvent = timelineEventForView.valueAt(i)
                // Only events whose data differ are swapped in and rebound; equal events trigger
                // no notifyItemChanged.
                if (newEvent.id == currentEvent.id && newEvent != currentEvent) {
                    timelineEventForView.put(key, newEvent)
                    adapter.notifyItemChanged(key)
                }
            }
        }
        // True tells the caller to keep the existing layout and skip the restack.
        return true
    }
}
