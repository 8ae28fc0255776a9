/*
 * Holds the search state: it resolves a SearchProvider for each SearchProviderInfo key, merges all
 * their entries into one list, and keeps the query text that SearchedEntriesFlow reads.
 */
package app.search2

import androidx.lifecycle.ViewModel
import app.conditions2.ConditionSetChecker
import kotlinx.coroutines.flow.MutableStateFlow
import com.allevan.lorroren.search.logic.SearchProviderInfo
import dependencies.AppDependencies
import parameters.ArgsHolder
import com.allevan.lorroren.search.logic.SearchProvider
import resolution.Resolution

class SearchViewModel(providers: List<SearchProviderInfo>, val resolver: ConditionSetChecker) : ViewModel() {

    val entries = providers.flatMap {
        // A provider that fails to resolve or to build entries is logged and adds no entries, and
        // the other providers still contribute.
        runCatching {
            (Resolution.unwrap(
                AppDependencies.instance().resolve(SearchProvider::class, it.key, ArgsHolder(*arrayOf<Any>()))
            ) as SearchProvider).getEntries(it.encodedParams)
        }.getOrElse { error ->
            AppDependencies.instance().logger.error("Error while resolving provider and entries", error)
            emptyList()
        }
    }.toCollection(ArrayList())

    val query = MutableStateFlow("")

    private companion object
}
