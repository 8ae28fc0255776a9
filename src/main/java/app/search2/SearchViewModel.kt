package app.search2

import androidx.lifecycle.ViewModel
import app.conditions2.ConditionSetChecker
import av.n1_2
import com.allevan.lorroren.search.logic.SearchProviderInfo
import app.bindings.AppDependencies
import injection.Module
import parameters.ArgsHolder
import providers.SearchEntryProvider
import resolution.Resolutions

class SearchViewModel(providers: List<SearchProviderInfo>, val resolver: ConditionSetChecker) : ViewModel() {

    /**
     * Entries are gathered once, when the view model is created. Each provider is resolved by its
     * key and given its encoded params.
     */
    val entries = providers.flatMap {
        runCatching {
            (Resolutions.unwrap(
                (AppDependencies.container() as Module).get(SearchEntryProvider::class, it.key, ArgsHolder(*arrayOf<Any>()))
            ) as SearchEntryProvider).getEntries(it.encodedParams)
        }.getOrElse { error ->
            (AppDependencies.container() as Module).logger.logError("Error while resolving provider and entries", error)
            // A provider that fails to resolve or to produce entries is logged and contributes
            // nothing, so the other providers' entries still appear.
            emptyList()
        }
    }.toCollection(ArrayList())

    val query = n1_2.a("")

    private companion object
}
