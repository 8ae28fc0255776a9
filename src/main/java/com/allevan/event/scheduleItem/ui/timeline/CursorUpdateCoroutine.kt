package com.allevan.event.scheduleItem.ui.timeline

import android.graphics.Rect
import com.allevan.pax.R
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private val Minutes1 = 1.minutes

/**
 * Responsible for updating the cursor appearance and will
 * call itself after 1 minute.
 */
suspend fun TimelineAdapter.updateBackgroundAndCursor() {
    // Update the past and future period's bounds.
    // Update background & surrounding cursor view sizes.
    val time = now()
    // Before the event everything counts as future, and after it everything counts as past. In
    // both cases the cursor shadow and arrow collapse to empty rects.
    if (time.isBefore(eventStart)) {
        // Cursor should be placed on the
        // very start/leftmost side.
        items[pastBackgroundKey].bounds.set(Rect(0, 0, 0, 0))
        items[cursorShadowKey].bounds.set(Rect(0, 0, 0, 0))
        items[cursorArrowKey].bounds.set(Rect(0, 0, 0, 0))
        items[futureBackgroundKey].bounds.set(
            Rect(
                0,
                0,
                contentWidth,
                availableHeight(),
            )
        )
    } else if (time.isAfter(eventEnd)) {
        // Cursor should be placed on the
        // very end/rightmost side.
        items[futureBackgroundKey].bounds.set(Rect(0, 0, 0, 0))
        items[cursorShadowKey].bounds.set(Rect(0, 0, 0, 0))
        items[cursorArrowKey].bounds.set(Rect(0, 0, 0, 0))
        items[pastBackgroundKey].bounds.set(
            Rect(
                0,
                0,
                contentWidth,
                availableHeight(),
            )
        )
    } else {
        // Past covers 0 to cursorX and future covers cursorX to contentWidth. The shadow and the
        // arrow are centred on cursorX; for example, an arrow 20px wide spans cursorX - 10 to
        // cursorX + 10.
        val cursorX = xPosition(time)
        val shadowWidth = shadowWidth.value / 2
        val arrowWidth = context.resources.getDimensionPixelSize(R.dimen.timeline_arrow_cursor_width) / 2
        items[pastBackgroundKey].bounds.set(Rect(0, 0, cursorX, availableHeight()))
        items[futureBackgroundKey].bounds.set(Rect(cursorX, 0, contentWidth, availableHeight()))
        items[cursorShadowKey].bounds.set(Rect(cursorX - shadowWidth, 0, cursorX + shadowWidth, availableHeight()))
        items[cursorArrowKey].bounds.set(Rect(cursorX - arrowWidth, 0, cursorX + arrowWidth, arrowHeight()))
    }

    // Request re-layout will re-seat all views.
    recyclerView?.requestLayout()

    // Wait for the next update time and run again.
    delay(Minutes1)
    // Each run schedules the next one after a minute and stores it in cursorJob, so cancelling
    // cursorJob stops the loop.
    cursorJob = lifecycleScope.launch {
        updateBackgroundAndCursor()
    }
}
