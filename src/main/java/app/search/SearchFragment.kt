package app.search

import app.serialization.decodeLayoutData
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.fragment.DataFragment
import app.modules.core.ScreenEvent
import app.navigation.RouteNavigator
import app.screen.arguments.ScreenArguments
import app.search2.SearchViewModel
import app.search2.SearchedEntriesFlow
import app.serialization.JsonEncodable
import com.allevan.lorroren.color.BackgroundColorScope
import com.allevan.lorroren.color.ScreenColorScope
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.search.SearchLayoutData
import com.allevan.lorroren.search.logic.SearchEntry
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import layout.RedirectionHashProvider
import parameters.ArgsHolder
import recipe.TrackingSession
import resolution.Resolution

/**
 * The search screen (`LorroRen.Search`): a search field over the entries of the layout's providers; a blank query
 * lists every entry by title, a query the fuzzy matches by score; a result opens its route link.
 */
class SearchFragment : DataFragment<SearchLayoutData>, RedirectionHashProvider {

    constructor(data: SearchLayoutData) : super(data)

    @Deprecated("Use the constructor taking SearchLayoutData")
    constructor() : super(null)

    val viewModel: SearchViewModel by viewModels {
        viewModelFactory {
            initializer {
                Resolution.unwrap(
                    AppDependencies.instance().resolve(ViewModel::class, SearchViewModel::class.java, ArgsHolder(data.entries))
                ) as SearchViewModel
            }
        }
    }

    lateinit var searchField: EditText
        private set
    private lateinit var resultsList: RecyclerView
    private lateinit var emptyView: TextView
    private val results = ResultsAdapter()

    override fun getColors(): BackgroundColorScope = ScreenColorScope("search")

    override val redirectionHash: RedirectionHash
        get() = data.redirectionHash

    override fun createData(encodedData: String): SearchLayoutData = decodeLayoutData(SearchLayoutData.serializer(), encodedData)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        searchField = EditText(context).apply {
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) { viewModel.query.value = s?.toString().orEmpty() }
            })
        }
        emptyView = TextView(context).apply { visibility = View.GONE; gravity = Gravity.CENTER }
        resultsList = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = results
            itemAnimator = null
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(searchField)
            addView(emptyView)
            addView(resultsList, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            setBackgroundColor(backgroundColor)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                SearchedEntriesFlow(viewModel.query, viewModel).collect { entries ->
                    // Back to the top for each new result list.
                    results.submitList(entries) { resultsList.scrollToPosition(0) }
                    emptyView.visibility = if (entries.isEmpty()) View.VISIBLE else View.GONE
                    emptyView.contentDescription = data.emptySearchImage
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        TrackingSession.track(AppDependencies.instance(), ScreenArguments(ScreenEvent(data.analytics.screenName, "search"), emptyMap()))
    }

    /** The navigator a result's tap opens its route link with ([SearchResultObserver]). */
    @JvmField val navigatorDelegate: Lazy<RouteNavigator> = lazy { AppDependencies.instance().inject<RouteNavigator>() }

    companion object {
        /** The fragment's delegated properties (the result handler reads them). */
        @JvmField val delegatedProperties: Array<kotlin.reflect.KProperty<*>> = arrayOf(SearchFragment::viewModel)
    }

    private class ResultHolder(val row: LinearLayout, val title: TextView, val subtitle: TextView) : RecyclerView.ViewHolder(row)

    private inner class ResultsAdapter : ListAdapter<SearchEntry.ViewData, ResultHolder>(Diff) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultHolder {
            val title = TextView(parent.context)
            val subtitle = TextView(parent.context)
            val row = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                addView(title)
                addView(subtitle)
            }
            return ResultHolder(row, title, subtitle)
        }

        override fun onBindViewHolder(holder: ResultHolder, position: Int) {
            val entry = getItem(position) as SearchEntry.ViewData.TitleSubtitle
            holder.title.text = entry.title
            holder.subtitle.text = entry.subtitle
            holder.subtitle.visibility = if (entry.subtitle == null) View.GONE else View.VISIBLE
            holder.row.setOnClickListener { SearchResultObserver(this@SearchFragment).invoke(entry) }
        }
    }

    private object Diff : DiffUtil.ItemCallback<SearchEntry.ViewData>() {
        override fun areItemsTheSame(oldItem: SearchEntry.ViewData, newItem: SearchEntry.ViewData) = oldItem.routeLink == newItem.routeLink
        override fun areContentsTheSame(oldItem: SearchEntry.ViewData, newItem: SearchEntry.ViewData) = oldItem == newItem
    }
}
