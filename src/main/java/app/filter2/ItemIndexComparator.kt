/*
 * Compares list entries by their LocationItem order, passing both order values to the wrapped
 * comparator, which decides how nulls rank.
 */
package app.filter2

import app.locationlist.LocationListItem
import java.util.Comparator

class ItemIndexComparator<T>(val comparator: Comparator<in Int?>) : Comparator<T?> {
    override fun compare(first: T?, second: T?): Int {
        // Any element that is not a LocationItem, or is null, fails the cast with an exception.
        val firstIndex = (first as LocationListItem.LocationItem).order
        val secondIndex = (second as LocationListItem.LocationItem).order
        return comparator.compare(firstIndex, secondIndex)
    }
}
