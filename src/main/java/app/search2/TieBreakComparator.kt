/*
 * Sorts score/entry pairs with the given score comparator and, only when that returns zero, by
 * normalized title ascending.
 */
package app.search2

import com.allevan.lorroren.search.logic.SearchEntry

class TieBreakComparator(private val scoreComparator: ScoreDescendingComparator) : Comparator<Pair<Int, SearchEntry>> {

    override fun compare(p0: Pair<Int, SearchEntry>, p1: Pair<Int, SearchEntry>): Int =
        scoreComparator.compare(p0, p1).takeIf { it != 0 } ?: compareValues(
            p0.second.viewData.getNormalizedTitle(),
            p1.second.viewData.getNormalizedTitle()
        )
}
