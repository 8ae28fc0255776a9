/*
 * Shows a search field above a list of results for the layout's entries. A view model resolved
 * from the app's dependencies holds the entries and the query. Each text change writes the query,
 * and a collected flow of searched entries replaces the list and scrolls it to the top. Taps on
 * results go to SearchResultObserver, and the screen is tracked on each resume.
 */
package app.search

import app.serialization.decodeLayoutData
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fragment.DataFragment
import app.modules.core.ScreenEvent
import app.navigation.RouteNavigator
import app.screen.arguments.ScreenArguments
import app.search2.SearchViewModel
import app.search2.SearchedEntriesFlow
import app.serialization.JsonEncodable
import com.allevan.lorroren.color.BackgroundColorScope
import com.allevan.lorroren.color.ScreenColors
import com.allevan.pax.R
import com.google.android.material.textfield.TextInputEditText
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.search.SearchLayoutData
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

    /**
     * Keeps the layout data that every later step reads through data.
     */
    constructor(data: SearchLayoutData) : super(data)

    /**
     * Leaves the data null in the superclass; createData decodes it from its encoded string form.
     */
    @Deprecated("Use the constructor taking SearchLayoutData")
    constructor() : super(null)

    /**
     * Resolved from AppDependencies with the layout's entries and unwrapped. It is created once
     * per ViewModelStore, so the entries are read only on the first access.
     */
    val viewModel: SearchViewModel by viewModels {
        viewModelFactory {
            initializer {
                Resolution.unwrap(
                    AppDependencies.instance().resolve(ViewModel::class, SearchViewModel::class.java, ArgsHolder(data.entries))
                ) as SearchViewModel
            }
        }
    }

    /**
     * Assigned in onCreateView, and writable only from inside this class.
     */
    lateinit var searchField: TextInputEditText
        private set
    private lateinit var resultsList: RecyclerView
    private lateinit var emptyView: TextView

    override fun getColors(): BackgroundColorScope = ScreenColors.search

    override val redirectionHash: RedirectionHash
        get() = data.redirectionHash

    /**
     * Decodes the layout data with the SearchLayoutData serializer.
     */
    override fun createData(encodedData: String): SearchLayoutData = decodeLayoutData(SearchLayoutData.serializer(), encodedData)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val back = ImageButton(context).apply {
            setImageResource(R.drawable.ic_back)
            contentDescription = "Back"
            setOnClickListener(BackClickListener(this@SearchFragment))
        }
        searchField = TextInputEditText(context).apply {
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            setOnEditorActionListener(EditorActionListener(this@SearchFragment))
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                // Each edit writes the query right away, and null text counts as a blank query.
                override fun afterTextChanged(s: Editable?) { viewModel.query.value = s?.toString().orEmpty() }
            })
        }
        val searchBar = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(back)
            // A zero width with weight 1 gives the field all the width left beside the back
            // button.
            addView(searchField, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        emptyView = TextView(context).apply { visibility = View.GONE; gravity = Gravity.CENTER }
        resultsList = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            // With no item animator, a new result list after each keystroke appears without change
            // animations.
            itemAnimator = null
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(searchBar)
            addView(emptyView)
            // A zero height with weight 1 lets the results take all the height below the search
            // bar and the empty text.
            addView(resultsList, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            setBackgroundColor(backgroundColor)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is made for each view, tied to the view's lifecycle owner, with taps going
        // to SearchResultObserver.
        val results = SearchEntryAdapter(data.displayImages, SearchResultObserver(this), viewLifecycleOwner)
        resultsList.adapter = results
        // Posting runs the focus step after the field has been attached, rather than during view
        // creation.
        searchField.post(FocusKeyboardRunnable(searchField))
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                SearchedEntriesFlow(viewModel.query, viewModel).collect { entries ->
                    // Back to the top for each new result list.
                    results.submitList(entries) { resultsList.scrollToPosition(0) }
                    // Visible only when the current result list is empty.
                    emptyView.visibility = if (entries.isEmpty()) View.VISIBLE else View.GONE
                    emptyView.contentDescription = data.emptySearchImage
                }
            }
        }
    }

    /** The keyboard's search action: the field's text is the query, and the keyboard closes. */
    fun performSearch() {
        viewModel.query.value = searchField.text?.toString().orEmpty()
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(searchField.windowToken, 0)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen tracks it again under the layout's
        // screen name.
        TrackingSession.track(AppDependencies.instance(), ScreenArguments(ScreenEvent(data.analytics.screenName, "search"), emptyMap()))
    }

    /** The navigator a result's tap opens its route link with ([SearchResultObserver]). */
    @JvmField val navigatorDelegate: Lazy<RouteNavigator> = lazy { AppDependencies.instance().inject<RouteNavigator>() }

    /**
     * Lists the viewModel property, which the result handler reads by reflection.
     */
    companion object {
        /** The fragment's delegated properties (the result handler reads them). */
        @JvmField val delegatedProperties: Array<kotlin.reflect.KProperty<*>> = arrayOf(SearchFragment::viewModel)
    }
}
