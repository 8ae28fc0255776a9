/*
 * Breaks ties of the wrapped comparator by lowercased TimelineEvent title; compareValues places a
 * null title before any title.
 */
package app.timeline

import com.allevan.event.scheduleItem.ui.timeline.TimelineAdapter.TimelineEvent

class TitleComparator<T>(val previousComparator: Comparator<T>) : Comparator<T> {
  override fun compare(o1: T, o2: T): Int {
    val previous = previousComparator.compare(o1, o2)
    if (previous != 0) return previous
    return compareValues(
      (o1 as TimelineEvent).title?.lowercase(),
      (o2 as TimelineEvent).title?.lowercase(),
    )
  }
}
