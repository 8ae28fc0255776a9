/*
 * Sorts score/entry pairs highest score first by swapping the arguments to compareValues.
 */
package app.search2

import com.allevan.lorroren.search.logic.SearchEntry

class ScoreDescendingComparator : Comparator<Pair<Int, SearchEntry>> {

    override fun compare(p0: Pair<Int, SearchEntry>, p1: Pair<Int, SearchEntry>): Int =
        compareValues(p1.first, p0.first)
}
