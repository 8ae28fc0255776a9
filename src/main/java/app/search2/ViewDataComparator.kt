/*
 * Orders entry view data alphabetically by normalized title, the order used when the query is
 * blank.
 */
package app.search2

import com.allevan.lorroren.search.logic.SearchEntry

class ViewDataComparator : Comparator<SearchEntry.ViewData> {

    override fun compare(p0: SearchEntry.ViewData, p1: SearchEntry.ViewData): Int =
        compareValues(p0.getNormalizedTitle(), p1.getNormalizedTitle())
}
