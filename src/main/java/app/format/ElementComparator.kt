/*
 * Lets plain JsonElements be sorted with the same ordering that ComparableElement defines.
 */
package app.format

import kotlinx.serialization.json.JsonElement

internal class ElementComparator : Comparator<JsonElement> {
    override fun compare(
        o1: JsonElement,
        o2: JsonElement
    ): Int = compareValues(o1.wrap(), o2.wrap())
}
