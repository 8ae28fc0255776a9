/*
 * Turns each query from the StateFlow into a ranked list of entry view data. A blank query lists
 * all entries by normalized title. Otherwise each entry is fuzzy-scored on its keywords, entries
 * with no keyword reaching 60 are dropped, and the rest are ordered by best score, then by title.
 */
package app.search2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector as i
import kotlinx.coroutines.flow.StateFlow
import me.xdrop.fuzzywuzzy.FuzzySearch
import me.xdrop.fuzzywuzzy.model.ExtractedResult
import com.allevan.lorroren.search.logic.SearchEntry
import java.util.Collections

class SearchedEntriesFlow(
    private val upstream: StateFlow<String>,
    private val viewModel: SearchViewModel,
) : Flow<List<SearchEntry.ViewData>> {

    override suspend fun collect(collector: i<List<SearchEntry.ViewData>>) {
        upstream.collect(SearchedEntriesCollector<String>(collector, viewModel))
    }

    class SearchedEntriesCollector<T>(
        private val collector: i<List<SearchEntry.ViewData>>,
        private val viewModel: SearchViewModel,
    ) : i<T> {

        override suspend fun emit(value: T) {
            val entries = viewModel.entries
            // Trimming first means surrounding spaces never affect matching; the cast fails for
            // any value that is not a String.
            val query = (value as String).trim()
            collector.emit(
                if (query.isBlank()) entries.map { it.viewData }.sortedWith(ViewDataComparator())
                else entries.mapNotNull { entry ->
                    val results = ArrayList<ExtractedResult>()
                    // Keeps every keyword whose score against the query is at least 60.
                    entry.matches.forEachIndexed { index, choice ->
                        val score = FuzzySearch.weightedRatio(query, choice)
                        if (score >= 60) {
                            results.add(ExtractedResult(choice, score, index))
                        }
                    }
                    // Reverse order puts the best keyword first, so keyword scores of 72 and 90
                    // give the entry a score of 90.
                    Collections.sort(results, Collections.reverseOrder())
                    results.firstOrNull()?.let { Pair(it.score, entry) }
                }.sortedWith(ScoreDescendingComparator().let {
                    // Equal scores fall back to title order, so two entries that both score 90
                    // sort alphabetically.
                    TieBreakComparator(it)
                }).map { (_, entry) -> entry.viewData }
            )
        }
    }
}
