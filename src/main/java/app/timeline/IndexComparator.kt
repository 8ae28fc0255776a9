/*
 * Orders items by TimelineEvent index through the given comparator; any other item type throws
 * ClassCastException.
 */
package app.timeline

import com.allevan.event.scheduleItem.ui.timeline.TimelineAdapter.TimelineEvent

class IndexComparator<T>(val keyComparator: Comparator<in Int?>) : Comparator<T> {
  override fun compare(o1: T, o2: T): Int {
    return keyComparator.compare((o1 as TimelineEvent).index, (o2 as TimelineEvent).index)
  }
}
