/*
 * Orders items by their order value first, then by title ignoring case in the given locale.
 */
package app.list

import java.util.Locale
import kotlin.comparisons.compareValues as compareStrings

class ByNameComparator<T>(
    private val tieBreaker: ByOrderComparator<T>,
    private val locale: Locale,
) :Comparator<T> {

    override fun compare(o1: T, o2: T): Int{
        val order = tieBreaker.compare(o1,o2)
        if (order!=0) return order
        // Both items must be TitledListItem, or the cast throws; for equal orders, "apple" against
        // "Banana" compares "apple" with "banana" and returns a negative number.
        val title1 = (o1 as TitledListItem).title.lowercase(locale)
        val title2 = (o2 as TitledListItem).title.lowercase(locale)
        return compareStrings(title1,title2)
    }
}
