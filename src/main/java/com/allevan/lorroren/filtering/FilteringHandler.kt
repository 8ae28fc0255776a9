package com.allevan.lorroren.filtering

import androidx.fragment.app.Fragment
import filtering.bar.FilteringBarData
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.serialization.Serializable

/**
 * The filtering of a list screen: one [FilteringInfo] per [Mode], the selection of the current
 * mode's checkbox filters, and the computed predicate emitted on each change.
 */
interface FilteringHandler {

    /** Setting it emits the new mode's predicate. */
    var mode: Mode

    /** The current selection of every mode. */
    fun getFilteringInfos(): Map<Mode, FilteringInfo?>

    /** Emits the computed predicate on every mode change and filter update. */
    fun getPredicateState(): SharedFlow<FilteringPredicate.FilteringPredicateComputed?>

    /** The filter bar of the current mode; a tap opens the filter's selector over [bottomSheetCaller]. */
    fun getFilterItems(screenName: String, bottomSheetCaller: Fragment?): FilteringBarData

    /** The current mode's selection. */
    fun getFilteringInfo(): FilteringInfo?

    @Serializable
    enum class Mode { DEFAULT, MY_FAVORITES }
}
