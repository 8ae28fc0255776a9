package com.allevan.event.scheduleItem.viewmodel

import androidx.lifecycle.ViewModel
import com.allevan.event.scheduleItem.ScheduleLayoutData
import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.filtering.FilteringInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import androidx.fragment.app.Fragment as LayoutInstance
import provider.LayoutProvider
import localization.Localization as ResourceProvider
import app.serialization.JsonEncodable
import app.timezone.TimeZoneProvider as Clock
import app.conditions2.ConditionSetChecker as TimelineProvider
import java.time.ZonedDateTime

class ScheduleListViewModel(
  val resources: ResourceProvider,
  val filteringHandler: FilteringHandler,
  val clock: Clock,
  val layoutData: ScheduleLayoutData,
  val layoutProvider: LayoutProvider,
  private val scope: CoroutineScope,
  val timelineProvider: TimelineProvider
) : ViewModel() {

  /**
   * Shared eagerly so filter observation starts with the view model and all collectors use one
   * upstream; the map runs separately for each collector.
   */
  val layout = filteringHandler.getPredicateState()
    .shareIn(scope, SharingStarted.Eagerly)
    .map { }

  init {
    scope.launch {
      // Launched so construction does not wait for the first load of the items.
      layoutProvider.dispatch(ScheduleAction.LoadItems)
    }
  }

  /**
   * Starts on the first collector, then stays active; null until the layout provider emits.
   */
  val header = layoutProvider.state
    .map { it.header }
    .stateIn(scope, SharingStarted.Lazily, null)

  val listState = layoutProvider.state
    .map { it.list }
    .stateIn(scope, SharingStarted.Lazily, null)

  val timelineState = layoutProvider.state
    .map { it.timeline }
    .stateIn(scope, SharingStarted.Lazily, null)

  val selectedViewState = layoutProvider.state
    .map { it.selectedView }
    .stateIn(scope, SharingStarted.Lazily, null)

  /**
   * Each new collector gets the current selection first; duplicates are dropped after sharing, so
   * it then only sees changes in the selection.
   */
  val scheduleState: Flow<Set<SelectedSchedule>> = layoutProvider.state
    .map { it.selectedSchedule }
    .shareIn(scope, SharingStarted.Lazily, replay = 1)
    .distinctUntilChanged()

  /** The store's loads and subscriptions (the factory's scope is this view model's own) end with it. */
  override fun onCleared() = scope.cancel()

  fun loadFilters(layout: LayoutInstance) =
    filteringHandler.getFilterItems(layoutData.analytics.screenName, layout)

  /**
   * Returns the index of the item just before the first one that starts after now
   * according to the clock, or zero if there is none.
   */
  fun findCurrentItemIndex(list: List<ScheduleListItem>): Int {
    val now = ZonedDateTime.now(clock.getZoneId())
    // Rows at 10:00, 11:00, 12:00 with now 11:30 give 2 - 1 = 1. Returns 0 when nothing starts
    // later (-1 - 1) or the first row does. Rows without a start date never match; other item
    // kinds still count toward the index.
    return list.indexOfFirst { (it as? ScheduleListItem.ScheduleItem)?.timeSlot?.startDate?.isAfter(now) == true }
      .minus(1)
      .coerceAtLeast(0)
  }

  /**
   * An object containing a [FilteringHandler.Mode] and an optional [FilteringInfo].
   */
  @Serializable
  data class SavedFiltering(
    val mode: FilteringHandler.Mode,
    val filteringInfo: FilteringInfo? = null
  ) : JsonEncodable<SavedFiltering> {
    override fun getSerializer(): KSerializer<SavedFiltering> = serializer()
  }
}
