/*
 * One-shot layout listener that sets the timeline's first horizontal scroll position. A pending
 * saved state takes priority. If the current time falls outside the timeline's range, it scrolls
 * to the origin. Otherwise it places the current time about a third of the visible span from the
 * left edge.
 */
package app.timeline

import android.view.View
import com.allevan.event.scheduleItem.ui.timeline.TimelineAdapter
import com.allevan.event.scheduleItem.ui.timeline.TimelineLayoutManager

class ScrollToNowListener(val timeline: TimelineAdapter) : View.OnLayoutChangeListener {

  override fun onLayoutChange(
    view: View,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int,
    oldLeft: Int,
    oldTop: Int,
    oldRight: Int,
    oldBottom: Int
  ) {
    // Removed first so the listener acts on the first layout only.
    view.removeOnLayoutChangeListener(this)

    timeline.apply {
      val fakeNow = now()
      val layoutManager = recyclerView?.layoutManager as? TimelineLayoutManager ?: return
      layoutManager.pendingState?.let {
        layoutManager.restoreScrollPosition(it.xOffset, it.yOffset)
        // Cleared so that a later pass does not restore the same offsets again.
        layoutManager.pendingState = null
        return
      }

      if (fakeNow > endTime || fakeNow < startTime) {
        layoutManager.restoreScrollPosition(0, 0)
        return
      }

      // For example, 90 visible minutes gives 29.7, which truncates to 29 minutes before now; the
      // result is clamped to startTime.
      val beforeNow = fakeNow.minusMinutes((visibleMinutes * 0.33).toLong())
      val x = xPositionOf(if (beforeNow < startTime) startTime else beforeNow)

      layoutManager.restoreScrollPosition(x, 0)
    }
  }
}
