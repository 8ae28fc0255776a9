/*
 * Orders KeyedItems by their selected key in descending order.
 */
package app.ui.lambdas

import java.util.Comparator

class KeyComparator<T>(
    val selector: KeySelector<*>
) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        // b's key is compared against a's, which reverses the natural order. Since compareValues
        // ranks null below any value, null keys sort last.
        val bValue = selector.select((b as KeyedItem).key)
        return compareValues(bValue, selector.select((a as KeyedItem).key))
    }
}
