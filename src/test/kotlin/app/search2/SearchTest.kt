/*
 * Decodes SearchData params with the container's Json and resolves a SearchViewModel through the
 * container, passing the decoded providers as arguments. The entries are then added by hand and
 * ranked for a query with SearchedEntriesFlow. Results are compared by routeLink, which entry()
 * builds as "link/" followed by the title.
 */
package app.search2

import androidx.lifecycle.ViewModel
import com.allevan.lorroren.search.SearchData
import com.allevan.lorroren.search.logic.SearchEntry
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import parameters.ArgsHolder
import resolution.Resolution

/**
 * LorroRen.Search: the search view model is bound by the app's SearchAssembly, gathers the entries of the
 * configured providers, and SearchedEntriesFlow ranks them against the query (FuzzyWuzzy weighted ratio >= 60).
 */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /**
     * The container's Json is used so that the polymorphic viewData in entry() decodes the way the
     * app configures it.
     */
    private val json: Json = AppDependencies.instance().inject()

    private fun viewModel(params: String): SearchViewModel {
        // Of the decoded data, only providers is passed to the resolved view model.
        val data = json.decodeFromString(SearchData.serializer(), params)
        return Resolution.unwrap(
            AppDependencies.instance().resolve(ViewModel::class, SearchViewModel::class.java, ArgsHolder(data.providers))
        ) as SearchViewModel
    }

    /**
     * Each match becomes a quoted JSON string; titles and matches are inserted unescaped into the
     * JSON text.
     */
    private fun entry(title: String, vararg matches: String): String =
        """{"matches":[${matches.joinToString { "\"$it\"" }}],"viewData":{"type":"com.allevan.lorroren.search.logic.SearchEntry.ViewData.TitleSubtitle",
           "title":"$title","subtitle":null,"image":null,"routeLink":"link/$title"}}"""

    private fun titles(vm: SearchViewModel, query: String): List<String?> = runBlocking {
        // The query is set first, then the first list a new SearchedEntriesFlow emits for it is
        // taken.
        vm.query.value = query
        SearchedEntriesFlow(vm.query, vm).first().map { it.routeLink }
    }

    @Test
    fun queryRanksEntriesOfTheSearchViewModel() {
        val vm = viewModel("""{"providers":[],"analytics":{"screenName":"Search"},"emptySearchImage":"search_empty"}""")
        vm.entries.addAll(json.decodeFromString(ListSerializer(SearchEntry.serializer()),
            "[" + listOf(entry("Rock Arena", "Rock Arena", "stage"), entry("Jazz Stage", "Jazz Stage", "stage"),
                entry("Jazz Club", "Jazz Club")).joinToString() + "]"))

        // " jazz " with surrounding spaces still matches both Jazz entries and not Rock Arena, and
        // Jazz Club comes before Jazz Stage.
        assertEquals(listOf("link/Jazz Club", "link/Jazz Stage"), titles(vm, " jazz "))
        // a blank query lists every entry by title
        assertEquals(listOf("link/Jazz Club", "link/Jazz Stage", "link/Rock Arena"), titles(vm, "  "))
    }

    @Test
    fun providerThatDoesNotResolveGivesNoEntries() {
        val vm = viewModel("""{"providers":[{"key":{"name":"Nobody.Search","version":1},"params":{}}],
            "analytics":{"screenName":"Search"},"emptySearchImage":"search_empty"}""")
        // An unresolvable provider key leaves the entries empty instead of failing resolution.
        assertEquals(0, vm.entries.size)
    }
}
