/*
 * Orders LocationItems by order first and, on a tie, by their names lower-cased with the view
 * model's locale.
 */
package app.filter2

import app.locationlist.LocationListItem
import com.allevan.maps.locationlist.LocationListViewModel
import java.util.Comparator

class ItemNameComparator<T>(val byIndex: ItemIndexComparator<T>, val model: LocationListViewModel) : Comparator<T?> {
    override fun compare(first: T?, second: T?): Int {
        val locale = model.locale
        val indexComparison = byIndex.compare(first, second)
        if (indexComparison != 0) {
            return indexComparison
        }
        val firstName = (first as LocationListItem.LocationItem).name.lowercase(locale)
        val secondName = (second as LocationListItem.LocationItem).name.lowercase(locale)
        // Names that differ only in case compare equal. For example, "Park" and "park" give 0 and
        // keep their input order in the stable sortedWith.
        return compareValues(firstName, secondName)
    }
}
