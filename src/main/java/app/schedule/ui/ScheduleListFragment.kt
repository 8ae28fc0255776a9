package app.schedule.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.favorites.FavoritesFilter
import app.favorites.ItemIdentifiable
import app.content3.UrlParamResolver
import app.navigation.RouteNavigator
import app.reminders.ReminderListener
import app.timeline.ScrollToNowListener
import app.timezone.TimeZoneProvider
import com.allevan.event.EventAssembly
import com.allevan.event.data.TimedScheduleItem
import com.allevan.event.data.TimedScheduleItemRepository
import com.allevan.event.scheduleItem.ScheduleLayoutData
import com.allevan.event.scheduleItem.ui.scheduledetail.ScheduleItemDetailData
import com.allevan.event.scheduleItem.ui.scheduledetail.ScreenName
import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.filtering.FilteringPredicate
import com.allevan.lorroren.filtering.FilteringState
import com.allevan.lorroren.interests.interestsStorage
import com.allevan.lorroren.interests.recipe.InterestsConfigurationHolder
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive
import parameters.ArgsHolder
import resolution.Resolution
import scheduledetail.ScheduleItemDetailFeature
import com.allevan.event.scheduleItem.ui.datepicker.FiniteDatePicker
import com.allevan.event.scheduleItem.ui.datepicker.OneDayDatePicker
import com.allevan.event.scheduleItem.ui.datepicker.dynamic.DynamicDatePicker
import com.allevan.event.scheduleItem.ui.timeline.TimelineAdapter
import com.allevan.event.scheduleItem.ui.timeline.TimelineLayoutManager
import com.allevan.event.scheduleItem.viewmodel.DisplayMode
import com.allevan.event.scheduleItem.viewmodel.ScheduleAction
import com.allevan.event.scheduleItem.viewmodel.SelectedView
import java.time.Clock
import datepicking.DatePicker
import datepicking.DateViewData
import dependencies.AppDependencies
import dependencies.inject
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The `Event.Schedule` screen in list mode (or, when its selected view is timeline, the same items on a stage timeline): the event database's timed schedule items, filtered by the content's
 * predicate and the filters picked in the filter bar, one day at a time behind a day picker (DAILY) or every day under day headers (MONTHLY); the My Schedule
 * toggle keeps the saved items only, the My Interests toggle (with `interests` given) the items tagged with a chosen interest's tags; each row
 * opens its item's detail, and its button adds or removes the item from My Schedule. Building the screen starts the
 * reminders of My Schedule's items, as the schedule's view model chain resolves the reminders service.
 */
class ScheduleListFragment(val layoutData: ScheduleLayoutData) : Fragment() {

    private val repository by lazy { AppDependencies.instance().inject<TimedScheduleItemRepository>() }

    @Suppress("UNCHECKED_CAST")
    private val mySchedule by lazy { AppDependencies.instance().inject<FavoritesFilter<*>>(EventAssembly.MY_SCHEDULE) as FavoritesFilter<Long> }

    private val zone: ZoneId by lazy { AppDependencies.instance().inject<TimeZoneProvider>().getZoneId() }

    /** The content's filters of the screen: the filter bar's selection gives the predicate. */
    val filteringHandler by lazy {
        Resolution.unwrap(AppDependencies.instance().resolve(FilteringHandler::class, Unit,
            ArgsHolder(FilteringHandler.Mode.DEFAULT, mapOf(FilteringHandler.Mode.DEFAULT to layoutData.filteringInfo)))) as FilteringHandler
    }

    /** The content's interests and the chosen interest ids. */
    private val interests by lazy {
        val container = AppDependencies.instance()
        container.inject<InterestsConfigurationHolder>().configuration.combine(container.inject<UrlParamResolver>().projectStore.interestsStorage.interests.flow) { configuration, ids ->
            configuration?.interests.orEmpty() to ids
        }
    }

    private val searchLink = (layoutData.search as? JsonObject)?.get("onTap")?.jsonPrimitive?.content

    /** The picked day (DAILY; null: the first day with items) and whether only My Schedule is shown. */
    val selectedDay = MutableStateFlow<LocalDate?>(null)
    val myScheduleOnly = MutableStateFlow(false)
    /** Whether only the items of the chosen interests are shown (the `interests`' `activeOnLoad` at start). */
    val myInterestsOnly = MutableStateFlow((layoutData.interests as? JsonObject)?.get("activeOnLoad")?.jsonPrimitive?.booleanOrNull == true)
    /** The predicate of the content's filters and the ones picked in the filter bar. */
    val filterPredicate = MutableStateFlow<FilteringPredicate.FilteringPredicateComputed?>(null)
    /** The list or the stage timeline: the content's selectedView until the toggle switches it. */
    val selectedView = MutableStateFlow(layoutData.selectedView)

    /** The timeline of the shown items; its "now" follows the app's clock. */
    val timelineAdapter by lazy { TimelineAdapter(this, zone, AppDependencies.instance().inject<Clock>()) { SelectedItemToggleListener(this).invoke(it) } }

    private val adapter = RowAdapter()
    private lateinit var days: FrameLayout
    /** The shown day picker (DAILY), the first commit's one for the number of days. */
    private var datePicker: DatePicker? = null
    private lateinit var filterBar: LinearLayout
    private lateinit var empty: TextView
    private lateinit var list: RecyclerView
    private lateinit var timeline: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        layoutData.title?.let { root.addView(TextView(context).apply { text = it; tag = "schedule_title" }) }
        root.addView(Button(context).apply {
            tag = "schedule_my_schedule_toggle"
            text = "My Schedule"
            setOnClickListener { dispatch(ScheduleAction.User.TappedMySchedule(!myScheduleOnly.value)); isSelected = myScheduleOnly.value }
        })
        if (layoutData.interests != null) root.addView(Button(context).apply {
            tag = "schedule_my_interests_toggle"
            text = "My Interests"
            isSelected = myInterestsOnly.value
            setOnClickListener { dispatch(ScheduleAction.User.TappedMyInterests(!myInterestsOnly.value)); isSelected = myInterestsOnly.value }
        })
        // The content's `search` (`{onTap}`, a route link) gives the screen a search button.
        searchLink?.let { root.addView(Button(context).apply {
            tag = "schedule_search"
            text = "Search"
            setOnClickListener { dispatch(ScheduleAction.User.TappedSearch) }
        }) }
        root.addView(Button(context).apply {
            tag = "schedule_view_toggle"
            text = "Timeline"
            setOnClickListener { dispatch(ScheduleAction.User.ViewSelected(if (selectedView.value == SelectedView.List) SelectedView.Timeline else SelectedView.List)) }
        })
        filterBar = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        root.addView(filterBar)
        days = FrameLayout(context).apply { tag = "schedule_date_picker" }
        root.addView(days)
        empty = TextView(context).apply { tag = "schedule_empty"; visibility = View.GONE }
        root.addView(empty)
        list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ScheduleListFragment.adapter
        }
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        timeline = RecyclerView(context).apply {
            tag = "schedule_timeline"
            // On the first layout with content the timeline scrolls to now (or to a saved position).
            layoutManager = TimelineLayoutManager(timelineAdapter) { addOnLayoutChangeListener(ScrollToNowListener(timelineAdapter)); requestLayout() }
            adapter = timelineAdapter
        }
        root.addView(timeline, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppDependencies.instance().inject<ReminderListener>()
        filterPredicate.value = filteringHandler.getFilteringInfo()?.let { FilteringState(it) }?.let { it.predicate.compute(it.filters) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showFilters()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { filteringHandler.getPredicateState().collect { filterPredicate.value = it; showFilters() } }
                val selection = combine(selectedDay, myScheduleOnly, myInterestsOnly, selectedView, filterPredicate) { day, mine, interestsOnly, view, predicate ->
                    Selection(day, mine, interestsOnly, view, predicate)
                }
                combine(repository.query(null), mySchedule.favoritesFlow, interests, selection) { items, saved, (interestList, interestIds), selected ->
                    // My Interests keeps the items tagged with a chosen interest's tags (none when those have no tags).
                    val interestTags = if (!selected.myInterestsOnly || interestList.isEmpty()) null
                    else interestIds.mapNotNull { id -> interestList.find { it.id == id }?.tags }.flatten()
                    show(items.filter { item -> interestTags == null || item.scheduleItem.tags.any(interestTags::contains) }, saved, selected)
                }.collect {}
            }
        }
    }

    /** The filter bar: a button per filter of the content, showing its choice; a tap opens the filter's selector. */
    private fun showFilters() {
        filterBar.removeAllViews()
        filteringHandler.getFilterItems(layoutData.analytics.screenName, this).filters.forEach { filter ->
            filterBar.addView(Button(requireContext()).apply {
                text = filter.name
                isSelected = filter.isSelected
                setOnClickListener { filter.onTap.invoke() }
            })
        }
    }

    private class Selection(val day: LocalDate?, val mine: Boolean, val myInterestsOnly: Boolean, val view: SelectedView, val predicate: FilteringPredicate.FilteringPredicateComputed?)

    private fun show(all: List<TimedScheduleItem>, saved: Set<Long>, selection: Selection) {
        val day = selection.day
        val view = selection.view
        val test = selection.predicate?.predicate()
        val items = all.filter { test?.test(it.scheduleItem.tags) ?: true }
            .filter { !selection.mine || it.scheduleItem.itemId in saved }
        val byDay = items.groupBy { it.timeSlot.dayOfEvent.withZoneSameInstant(zone).toLocalDate() }.toSortedMap()
        val rows = mutableListOf<Row>()
        if (layoutData.displayMode == DisplayMode.DAILY) {
            val shown = day?.takeIf { it in byDay } ?: byDay.keys.firstOrNull()
            showDays(byDay.keys.toList(), shown)
            shown?.let { byDay[it] }.orEmpty().forEach { rows.add(Row.Item(it, it.scheduleItem.itemId in saved)) }
        } else {
            showDays(emptyList(), null)
            byDay.forEach { (date, dayItems) ->
                rows.add(Row.Header(date.format(DAY_FORMAT)))
                dayItems.forEach { rows.add(Row.Item(it, it.scheduleItem.itemId in saved)) }
            }
        }
        empty.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
        empty.text = if (rows.isEmpty()) (layoutData.subtitle ?: "") else ""
        adapter.submit(rows)
        // The timeline shows the same items as the list (the picked day's in DAILY mode) by stage and time.
        val timelineMode = view == SelectedView.Timeline
        list.visibility = if (timelineMode) View.GONE else View.VISIBLE
        timeline.visibility = if (timelineMode) View.VISIBLE else View.GONE
        if (timelineMode) timelineAdapter.submit(rows.filterIsInstance<Row.Item>().map { it.item }, saved)
    }

    /**
     * The day picker of the first commit: one day shows its date (OneDayDatePicker), up to five days a button each
     * (FiniteDatePicker), more a scrolling row of buttons (DynamicDatePicker); a picked day is the TappedDay action.
     */
    private fun showDays(dates: List<LocalDate>, selected: LocalDate?) {
        val kind = when {
            dates.isEmpty() || selected == null -> null
            dates.size == 1 -> OneDayDatePicker::class
            dates.size <= 5 -> FiniteDatePicker::class
            else -> DynamicDatePicker::class
        }
        if (kind != datePicker?.let { it::class }) {
            days.removeAllViews()
            datePicker = when (kind) {
                OneDayDatePicker::class -> OneDayDatePicker(requireContext(), null)
                FiniteDatePicker::class -> FiniteDatePicker(requireContext(), null)
                DynamicDatePicker::class -> DynamicDatePicker(requireContext())
                else -> null
            }?.also { picker ->
                picker.setDateChangeListener { dispatch(ScheduleAction.User.TappedDay(it)) }
                days.addView(picker as View)
            }
        }
        val viewData = ArrayList(dates.map { DateViewData(it.atStartOfDay(zone), it.format(DAY_OF_WEEK), it.dayOfMonth.toString(), it.format(DAY_FORMAT)) })
        selected?.let { datePicker?.setDates(viewData, it.atStartOfDay(zone)) }
    }

    /** Adds the item to My Schedule, or removes it when it is saved. */
    fun toggleMySchedule(item: TimedScheduleItem, saved: Boolean) {
        val name = item.scheduleItem.name
        val start = item.timeSlot.startDate
        dispatch(if (saved) ScheduleAction.User.TappedRemoveFromMySchedule(item.scheduleItem.itemId, name, start)
        else ScheduleAction.User.TappedAddToMySchedule(item.scheduleItem.itemId, name, start))
    }

    /**
     * The screen's user actions (ScheduleAction.User): the My Schedule, My Interests and view toggles, the day picker,
     * the search button (the content's `search.onTap` route link), a row's tap (its item's `Event.ScheduleItemDetail`)
     * and the rows' add/remove buttons. The other actions are those of the reducer chain (loading, reminders, editing
     * the interests), which this screen does not have.
     */
    fun dispatch(action: ScheduleAction) {
        when (action) {
            is ScheduleAction.User.TappedMySchedule -> myScheduleOnly.value = action.selected
            is ScheduleAction.User.TappedMyInterests -> myInterestsOnly.value = action.selected
            is ScheduleAction.User.TappedSearch -> searchLink?.let { AppDependencies.instance().inject<RouteNavigator>().openPath(it, this) }
            is ScheduleAction.User.TappedScheduleItem -> {
                val params = ScheduleItemDetailData(action.scheduleItemId, layoutData.favoritesEditing, screenName = ScreenName("schedule_detail"))
                val json = AppDependencies.instance().inject<Json>()
                AppDependencies.instance().inject<RouteNavigator>().openFeature(
                    this, FeatureInfo(ScheduleItemDetailFeature.FEATURE_KEY, json.encodeToJsonElement(ScheduleItemDetailData.serializer(), params)),
                )
            }
            is ScheduleAction.User.ViewSelected -> selectedView.value = action.selectedView
            is ScheduleAction.User.TappedDay -> selectedDay.value = action.date.withZoneSameInstant(zone).toLocalDate()
            is ScheduleAction.User.TappedAddToMySchedule -> mySchedule.addItem(savedId(action.scheduleItemId))
            is ScheduleAction.User.TappedRemoveFromMySchedule -> mySchedule.removeItem(savedId(action.scheduleItemId))
            else -> Unit
        }
    }

    private fun savedId(id: Long) = object : ItemIdentifiable<Long> { override val itemId = id }

    private fun formatTime(item: TimedScheduleItem): String {
        val start = item.timeSlot.startDate?.withZoneSameInstant(zone)?.format(TIME_FORMAT) ?: return ""
        val end = item.timeSlot.endDate?.withZoneSameInstant(zone)?.format(TIME_FORMAT)
        return if (end == null) start else "$start - $end"
    }

    sealed class Row {
        data class Header(val title: String) : Row()
        data class Item(val item: TimedScheduleItem, val saved: Boolean) : Row()
    }

    private inner class RowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var rows: List<Row> = emptyList()

        fun submit(newRows: List<Row>) {
            rows = newRows
            notifyDataSetChanged()
        }

        override fun getItemCount() = rows.size

        override fun getItemViewType(position: Int) = if (rows[position] is Row.Header) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val context = parent.context
            val view = if (viewType == 0) TextView(context) else LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                addView(LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    addView(TextView(context))
                    addView(TextView(context))
                    addView(TextView(context))
                }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(Button(context))
            }
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val row = rows[position]) {
                is Row.Header -> (holder.itemView as TextView).text = row.title
                is Row.Item -> {
                    val view = holder.itemView as LinearLayout
                    view.tag = "scheduleItem_${row.item.scheduleItem.itemId}"
                    view.setOnClickListener { dispatch(ScheduleAction.User.TappedScheduleItem(row.item.scheduleItem.itemId)) }
                    val texts = view.getChildAt(0) as LinearLayout
                    (texts.getChildAt(0) as TextView).text = formatTime(row.item)
                    (texts.getChildAt(1) as TextView).text = row.item.scheduleItem.name
                    (texts.getChildAt(2) as TextView).text = row.item.stage?.name ?: ""
                    val editing = layoutData.favoritesEditing
                    (view.getChildAt(1) as Button).apply {
                        tag = "scheduleItem_${row.item.scheduleItem.itemId}_toggle"
                        text = if (row.saved) "−" else "+"
                        contentDescription = if (row.saved) editing?.remove?.accessibilityLabel ?: "Remove from My Schedule"
                        else editing?.add?.accessibilityLabel ?: "Add to My Schedule"
                        isSelected = row.saved
                        setOnClickListener { toggleMySchedule(row.item, row.saved) }
                    }
                }
            }
        }
    }

    private companion object {
        val DAY_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE d MMM")
        private val DAY_OF_WEEK: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE")
        val TIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    }
}
