/*
 * Builds the `Event.Schedule` screen's views in code and links them to a view model's state. The
 * view model is created on first use with the screen's filters, content and a starting state, and
 * the fragment's taps reach it only through dispatch. onCreateView builds the views and sets
 * binding. onViewCreated then sends ScreenLoaded, fills the filter bar and starts one coroutine
 * per state stream. These streams redraw the top bar, the day picker and the toggles, and the
 * collector classes read binding and the adapters. Every collector runs only while the view is at
 * least STARTED and is restarted after each stop.
 */
package app.schedule.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content2.ArgsViewModelFactory
import app.schedule.DatePickerFlow
import app.schedule.InterestsToggleHandler
import app.schedule.ScheduleTopBarFlow
import com.allevan.event.scheduleItem.ScheduleLayoutData
import com.allevan.event.scheduleItem.ui.datepicker.FiniteDatePicker
import com.allevan.event.scheduleItem.ui.datepicker.OneDayDatePicker
import com.allevan.event.scheduleItem.ui.datepicker.dynamic.DynamicDatePicker
import com.allevan.event.scheduleItem.ui.timeline.TimelineAdapter
import com.allevan.event.scheduleItem.ui.timeline.TimelineLayoutManager
import com.allevan.event.scheduleItem.viewmodel.ScheduleAction
import com.allevan.event.scheduleItem.viewmodel.ScheduleListInitSuspend
import com.allevan.event.scheduleItem.viewmodel.ScheduleListViewModel
import com.allevan.event.scheduleItem.viewmodel.ScheduleState
import com.allevan.event.scheduleItem.viewmodel.SelectedSchedule
import com.allevan.event.scheduleItem.viewmodel.SelectedView
import com.allevan.event.scheduleItem.viewmodel.ViewState
import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.filtering.filteringbar.ui.FilteringBar
import com.allevan.lorroren.topbar.TopBarState
import com.allevan.lorroren.ui.views.EmptyStateView
import java.time.Clock
import datepicking.DatePicker
import datepicking.DateViewData
import dependencies.AppDependencies
import dependencies.inject
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * The `Event.Schedule` screen: the state of [ScheduleListViewModel] (its store reduces the actions, loads the items
 * and opens the tapped screens) shown as the day picker (DAILY), the list rows or the stage timeline, the empty state,
 * the filter bar, the top bar's buttons (search, reminders, editing the interests) and the My Schedule, My Interests
 * and view toggles; the user's taps go to the view model as its actions.
 */
class ScheduleListFragment(val layoutData: ScheduleLayoutData) : Fragment() {

    /** The state it starts from: the content's view, and My Interests on where the content's `interests` say `activeOnLoad`. */
    private val initialState = ScheduleState(
        selectedSchedule = if ((layoutData.interests as? JsonObject)?.get("activeOnLoad")?.jsonPrimitive?.booleanOrNull == true)
            setOf(SelectedSchedule.MyInterests) else emptySet(),
        selectedView = layoutData.selectedView,
    )

    /**
     * Kept in the fragment's ViewModelStore, so the factory's arguments (the DEFAULT filtering
     * mode mapped to the content's filteringInfo, plus the content and initialState) are used only
     * when no instance exists yet. The first access has to come after the fragment is attached.
     */
    val viewModel: ScheduleListViewModel by lazy {
        ViewModelProvider(this, ArgsViewModelFactory(FilteringHandler.Mode.DEFAULT, mapOf(FilteringHandler.Mode.DEFAULT to layoutData.filteringInfo),
            layoutData, initialState))[ScheduleListViewModel::class.java]
    }

    /** The content's filters of the screen: the filter bar's selection narrows the rows. */
    val filteringHandler get() = viewModel.filteringHandler

    /** The views the collectors show the state in. */
    class Binding(
        @JvmField val scheduleList: RecyclerView,
        @JvmField val timelineList: RecyclerView,
        @JvmField val emptyStateView: EmptyStateView,
        @JvmField val filterBar: FilteringBar,
    )

    /**
     * Set only at the end of onCreateView, so the collectors that read it must not start before
     * then.
     */
    lateinit var binding: Binding

    /**
     * A plain Lazy rather than a delegate, so callers use `adapter.value`. The toggle callback
     * sends Remove when the row is already in My Schedule and Add otherwise, in both cases with
     * the item's id, name and slot start.
     */
    val adapter = lazy {
        ScheduleListAdapter(this, layoutData.favoritesEditing, { row ->
            dispatch(if (row.isInMySchedule) ScheduleAction.User.TappedRemoveFromMySchedule(row.itemId, row.name, row.timeSlot.startDate)
            else ScheduleAction.User.TappedAddToMySchedule(row.itemId, row.name, row.timeSlot.startDate))
        }, { dispatch(ScheduleAction.User.TappedScheduleItem(it)) }, { dispatch(ScheduleAction.User.TappedNext(it)) })
    }

    /** The timeline of the shown items; its "now" follows the app's clock. */
    val timelineAdapter by lazy {
        // Uses the view model's clock zone and the injected Clock for its time. Each item toggle
        // is passed to a new SelectedItemToggleListener.
        TimelineAdapter(this, viewModel.clock.getZoneId(), AppDependencies.instance().inject<Clock>()) { SelectedItemToggleListener(this).invoke(it) }
    }

    /**
     * Holds the current day picker; showDays empties and refills it.
     */
    private lateinit var days: FrameLayout
    /** The shown day picker (DAILY), the first commit's one for the number of days. */
    private var datePicker: DatePicker? = null
    /**
     * Emptied and refilled by showTopBar on each top bar state.
     */
    private lateinit var topBar: LinearLayout
    private lateinit var myScheduleToggle: Button
    /**
     * Null when the content has no `interests`, so showToggles skips it.
     */
    private var myInterestsToggle: Button? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        layoutData.title?.let { root.addView(TextView(context).apply { text = it; tag = "schedule_title" }) }
        topBar = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        root.addView(topBar)
        myScheduleToggle = Button(context).apply {
            tag = "schedule_my_schedule_toggle"
            text = "My Schedule"
            // isSelected mirrors the state through showToggles, so a tap asks for the opposite of
            // what is shown.
            setOnClickListener { dispatch(ScheduleAction.User.TappedMySchedule(!isSelected)) }
        }
        root.addView(myScheduleToggle)
        if (layoutData.interests != null) myInterestsToggle = Button(context).apply {
            tag = "schedule_my_interests_toggle"
            text = "My Interests"
            // Unlike the other toggles, this one goes through InterestsToggleHandler rather than a
            // direct dispatch.
            setOnClickListener { InterestsToggleHandler(viewModel).invoke(!isSelected) }
            root.addView(this)
        }
        root.addView(Button(context).apply {
            tag = "schedule_view_toggle"
            text = "Timeline"
            setOnClickListener {
                // Reads the state at tap time: List switches to Timeline, and any other view
                // switches to List.
                val view = viewModel.layoutProvider.state.value.selectedView
                dispatch(ScheduleAction.User.ViewSelected(if (view == SelectedView.List) SelectedView.Timeline else SelectedView.List))
            }
        })
        val filterBar = FilteringBar(context)
        root.addView(filterBar)
        days = FrameLayout(context).apply { tag = "schedule_date_picker" }
        root.addView(days)
        val empty = EmptyStateView(context).apply { tag = "schedule_empty"; visibility = View.GONE }
        root.addView(empty)
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            // Reading value here creates the row adapter along with its dispatching callbacks.
            adapter = this@ScheduleListFragment.adapter.value
        }
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val timeline = RecyclerView(context).apply {
            tag = "schedule_timeline"
            visibility = View.GONE
            // After each new layout (CollectTimelineLambda) the timeline scrolls to now (or to a saved position).
            layoutManager = TimelineLayoutManager(timelineAdapter) { requestLayout() }
            adapter = timelineAdapter
        }
        root.addView(timeline, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The only place binding is assigned; every view it holds was created just above.
        binding = Binding(list, timeline, empty, filterBar)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Sent before the filters load and before the collectors start, with the fragment itself
        // as its argument.
        dispatch(ScheduleAction.ScreenLoaded(this))
        binding.filterBar.setFilterButtons(viewModel.loadFilters(this))
        val state = viewModel.layoutProvider.state
        viewLifecycleOwner.lifecycleScope.launch {
            // Each stream gets its own launch, so no collect that never returns can block the
            // others. All of them are cancelled on stop and started again on start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { ScheduleTopBarFlow(state).collect { showTopBar(it) } }
                launch { state.collect(DatePickerFlow<Unit> { showDays(it) }) }
                launch { viewModel.scheduleState.collect { showToggles(it) } }
                launch { ScheduleListInitSuspend(viewModel) }
                launch { SetupFilterBarLambda(this@ScheduleListFragment).invoke(this) }
                launch { ScheduleListCollector(this@ScheduleListFragment).collect() }
                launch { EmptyStateCollector(this@ScheduleListFragment).collect() }
                launch { SelectedScheduleCollector(this@ScheduleListFragment).collect() }
                launch { CollectTimelineLambda(this@ScheduleListFragment).invoke(this) }
            }
        }
    }

    private fun showToggles(selected: Set<SelectedSchedule>) {
        myScheduleToggle.isSelected = SelectedSchedule.MySchedule in selected
        myInterestsToggle?.isSelected = SelectedSchedule.MyInterests in selected
    }

    /** The top bar's buttons, each sending its action. */
    private fun showTopBar(state: TopBarState<ScheduleAction>?) {
        // Cleared first, so repeated emissions replace the buttons instead of adding to them. A
        // null state leaves the bar empty.
        topBar.removeAllViews()
        state?.buttons.orEmpty().forEach { button ->
            topBar.addView(Button(requireContext()).apply {
                // Only spaces are replaced, so a title of "Search Now" gives the tag
                // "schedule_search_now".
                tag = "schedule_" + button.title.lowercase().replace(' ', '_')
                text = button.title
                setOnClickListener { dispatch(button.action) }
            })
        }
    }

    /**
     * The day picker of the first commit: one day shows its date (OneDayDatePicker), up to five days a button each
     * (FiniteDatePicker), more a scrolling row of buttons (DynamicDatePicker); a picked day is the TappedDay action.
     */
    private fun showDays(state: ViewState.DatePickerState?) {
        val dates = state?.dates.orEmpty()
        // The choice follows the date count: none or a null state gives no picker, 1 gives
        // OneDayDatePicker, 3 gives FiniteDatePicker and 7 gives DynamicDatePicker.
        val kind = when {
            state == null || dates.isEmpty() -> null
            dates.size == 1 -> OneDayDatePicker::class
            dates.size <= 5 -> FiniteDatePicker::class
            else -> DynamicDatePicker::class
        }
        // The picker is rebuilt only when the needed class differs from the shown one. If the
        // count drops to zero, the old picker is removed and datePicker becomes null.
        if (kind != datePicker?.let { it::class }) {
            days.removeAllViews()
            datePicker = when (kind) {
                OneDayDatePicker::class -> OneDayDatePicker(requireContext(), null)
                FiniteDatePicker::class -> FiniteDatePicker(requireContext(), null)
                DynamicDatePicker::class -> DynamicDatePicker(requireContext())
                else -> null
            }?.also { picker ->
                picker.setDateChangeListener { dispatch(ScheduleAction.User.TappedDay(it)) }
                // The cast relies on each picker built above being a View as well as a DatePicker.
                days.addView(picker as View)
            }
        }
        // Each date carries its short day name, its day of the month and its "EEE d MMM" text.
        val viewData = ArrayList(dates.map { DateViewData(it, it.format(DAY_OF_WEEK), it.dayOfMonth.toString(), it.format(DAY_FORMAT)) })
        // The dates and the selected day are pushed on every emission, including when the picker
        // is reused.
        state?.let { datePicker?.setDates(viewData, it.selectedDate) }
    }

    /** Sends a user's action to the view model. */
    fun dispatch(action: ScheduleAction) = viewModel.layoutProvider.dispatch(action)

    private companion object {
        // ofPattern uses the default locale, so the day and month names follow the device
        // language.
        val DAY_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE d MMM")
        private val DAY_OF_WEEK: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE")
    }
}
