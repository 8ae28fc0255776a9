package com.allevan.event.scheduleItem.viewmodel

import app.content3.UrlParamResolver
import app.favorites.FavoritesFilter
import app.favorites.ItemIdentifiable
import app.timezone.TimeZoneProvider
import com.allevan.event.data.TimedScheduleItem
import com.allevan.event.data.TimedScheduleItemRepository
import com.allevan.event.scheduleItem.ScheduleLayoutData
import com.allevan.event.scheduleItem.ui.timeline.TimelineAdapter
import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.filtering.FilteringState
import com.allevan.lorroren.interests.interestsStorage
import com.allevan.lorroren.interests.recipe.InterestsConfigurationHolder
import com.allevan.lorroren.list.viewmodel.ListNext
import com.allevan.lorroren.list.viewmodel.ListReducer
import com.allevan.lorroren.topbar.TopBarState
import com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * The schedule screen's state on each action: the narrowing toggles, the picked day and view, and from the loaded
 * items ([ReduceLoadedItemsSuspend]) the day picker, the list rows (DAILY: the picked day's items, MONTHLY: every day
 * under its header; no rows: the empty state where the content's `showEmpty` asks for it) and the timeline events
 * of the same items. A toggle or a change of My Schedule or the chosen
 * interests reloads the items; the rows' buttons add an item to My Schedule or remove it.
 */
class ScheduleReducer(
    val repository: TimedScheduleItemRepository,
    val mySchedule: FavoritesFilter<Long>,
    private val filteringHandler: FilteringHandler,
    val timeZoneProvider: TimeZoneProvider,
    private val layoutData: ScheduleLayoutData,
    private val urlParamResolver: UrlParamResolver,
    private val interestsHolder: InterestsConfigurationHolder,
) : ListReducer<ScheduleState, ScheduleAction> {

    /** The ids of the chosen interests, on each change. */
    val chosenInterests get() = urlParamResolver.projectStore.interestsStorage.interests.flow

    /** The SQL condition of the items to load: every item (the tags the filters and interests read are not columns). */
    fun buildQuery(myInterests: Boolean): String? = null

    /**
     * The items that the content's predicate (with the filters picked in the filter bar) lets through; with My Interests
     * on, those tagged with a chosen interest's tags (none when these have no tags).
     */
    fun prepareItems(items: List<TimedScheduleItem>, myInterests: Boolean): List<TimedScheduleItem> {
        val test = filteringHandler.getFilteringInfo()?.let { FilteringState(it) }?.let { it.predicate.compute(it.filters) }?.predicate()
        val interestTags = if (!myInterests) null else {
            val interests = interestsHolder.configuration.value?.interests.orEmpty()
            urlParamResolver.projectStore.interestsStorage.interests.get().flatMap { id -> interests.find { it.id == id }?.tags.orEmpty() }
        }
        return items.filter { item -> test?.test(item.scheduleItem.tags) ?: true }
            .filter { item -> interestTags == null || item.scheduleItem.tags.any(interestTags::contains) }
    }

    override fun reduce(state: ScheduleState, action: ScheduleAction): ListNext<ScheduleState, ScheduleAction> = when (action) {
        is ScheduleAction.ScreenLoaded -> ListNext(state.copy(layout = action.layout, header = state.header.copy(topBar = topBar())))
        is ScheduleAction.LoadedItemsFromDatabase -> ListNext(show(state.copy(items = action.items)))
        is ScheduleAction.User.TappedMySchedule ->
            ListNext(state.copy(selectedSchedule = state.selectedSchedule.with(SelectedSchedule.MySchedule, action.selected)), listOf(ScheduleAction.LoadItems))
        is ScheduleAction.User.TappedMyInterests ->
            ListNext(state.copy(selectedSchedule = state.selectedSchedule.with(SelectedSchedule.MyInterests, action.selected)), listOf(ScheduleAction.LoadItems))
        is ScheduleAction.MyScheduleIdsUpdated, is ScheduleAction.InterestsUpdated, is ScheduleAction.LoadContent -> ListNext(state, listOf(ScheduleAction.LoadItems))
        is ScheduleAction.User.TappedDay -> ListNext(show(state, action.date))
        is ScheduleAction.User.TappedNext -> ListNext(show(state, action.date))
        is ScheduleAction.User.TappedAddToMySchedule -> ListNext(state.also { mySchedule.addItem(saved(action.scheduleItemId)) })
        is ScheduleAction.User.TappedRemoveFromMySchedule -> ListNext(state.also { mySchedule.removeItem(saved(action.scheduleItemId)) })
        is ScheduleAction.User.ViewSelected -> ListNext(show(state.copy(selectedView = action.selectedView)))
        else -> ListNext(state)
    }

    private fun saved(id: Long) = object : ItemIdentifiable<Long> { override val itemId = id }

    private fun Set<SelectedSchedule>.with(toggle: SelectedSchedule, on: Boolean) = if (on) this + toggle else this - toggle

    /** The header, list and timeline of [state]'s items, on [day] (null: the picked one, else the first with items). */
    private fun show(state: ScheduleState, day: ZonedDateTime? = state.header.datePicker?.selectedDate): ScheduleState {
        val zone = timeZoneProvider.getZoneId()
        val saved = mySchedule.favorites
        val byDay = state.items.groupBy { it.timeSlot.dayOfEvent.withZoneSameInstant(zone).toLocalDate() }.toSortedMap()
        val rows = ArrayList<ScheduleListItem>()
        val shown = ArrayList<TimedScheduleItem>()
        var datePicker: ViewState.DatePickerState? = null
        if (layoutData.displayMode == DisplayMode.DAILY) {
            val picked = day?.withZoneSameInstant(zone)?.toLocalDate()?.takeIf { it in byDay } ?: byDay.keys.firstOrNull()
            picked?.let { datePicker = ViewState.DatePickerState(byDay.keys.map { it.atStartOfDay(zone) }, it.atStartOfDay(zone), layoutData.displayMode) }
            shown += picked?.let { byDay[it] }.orEmpty()
            shown.mapTo(rows) { row(it, saved) }
        } else byDay.forEach { (date, items) ->
            rows += ScheduleListItem.HeaderItem.DayHeaderItem(date.format(DAY_FORMAT))
            shown += items
            items.mapTo(rows) { row(it, saved) }
        }
        val empty = rows.isEmpty()
        val timeline = state.selectedView == SelectedView.Timeline
        return state.copy(
            header = ViewState.HeaderState(topBar(), datePicker),
            list = if (timeline) null else if (empty && layoutData.showEmpty) ScheduleItemsState.Empty(layoutData.title.orEmpty(), layoutData.subtitle.orEmpty(), "",
                WidgetCollectionConfiguration.Instance(), layoutData.analytics.screenName) else ScheduleItemsState.Content(rows),
            timeline = if (!timeline) null else TimelineState.Content(shown.mapIndexedNotNull { index, item -> event(index, item, saved) }),
        )
    }

    private fun row(item: TimedScheduleItem, saved: Set<Long>) = ScheduleListItem.ScheduleItem(
        item.scheduleItem.itemId, item.scheduleItem.name, item.timeSlot, item.stage?.id, item.stage?.name, item.stage?.stageOrder,
        item.scheduleItem.photos.firstOrNull(), item.scheduleItem.itemId in saved, false,
    )

    /** The item on the timeline, from its start to its end (no end: half an hour); none without a start. */
    private fun event(index: Int, item: TimedScheduleItem, saved: Set<Long>): TimelineAdapter.TimelineEvent? {
        val start = item.timeSlot.startDate ?: return null
        val name = item.scheduleItem.name
        return TimelineAdapter.TimelineEvent(index, item.scheduleItem.itemId, name, item.stage?.name, start,
            item.timeSlot.endDate ?: start.plusMinutes(30), name, item.scheduleItem.itemId in saved, item.timeSlot.endDate)
    }

    /** The top bar's buttons: search (the content's `search`), reminders (`reminders`), editing the interests (`editMyInterests`). */
    private fun topBar() = TopBarState(listOfNotNull(
        layoutData.search?.let { TopBarState.TopBarButton<ScheduleAction>("Search", KibaToolbar.Position.RIGHT, ScheduleAction.User.TappedSearch) },
        layoutData.reminders?.let { TopBarState.TopBarButton<ScheduleAction>("Reminders", KibaToolbar.Position.RIGHT, ScheduleAction.User.TappedScheduleReminders) },
        layoutData.editMyInterests?.let { TopBarState.TopBarButton<ScheduleAction>("Edit interests", KibaToolbar.Position.RIGHT, ScheduleAction.User.TappedEditMyInterests) },
    ))

    private companion object {
        val DAY_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE d MMM")
    }
}
