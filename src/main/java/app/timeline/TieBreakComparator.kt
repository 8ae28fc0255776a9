/*
 * When the wrapped comparator reports a tie, compares TimelineEvent sortKey values through
 * compareValues.
 */
package app.timeline

import com.allevan.event.scheduleItem.ui.timeline.TimelineAdapter.TimelineEvent

class TieBreakComparator<T>(val previousComparator: Comparator<T>) : Comparator<T> {
  override fun compare(o1: T, o2: T): Int {
    val previous = previousComparator.compare(o1, o2)
    if (previous != 0) return previous
    return compareValues((o1 as TimelineEvent).sortKey, (o2 as TimelineEvent).sortKey)
  }
}
