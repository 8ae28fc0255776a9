/*
 * Keeps filter state for each mode, built from FilteringInfo, and exposes it as a filter bar, a
 * selector model and a stream of computed predicates. Each non-null info becomes a FilteringState
 * once, and currentConfig picks the one for the current mode. Changing mode or calling
 * onFilterChanged reads or mutates that state, pushes a recomputed predicate into resultState and
 * then rebuilds filterStateFlow. Taps in the bar and the selector are wrapped in provider objects
 * that get this handler and the filter id. Localization is resolved only when a label is first
 * localized.
 */
package com.allevan.lorroren.filtering

import tracking.trackEvent
import parameters.ArgsHolder
import androidx.fragment.app.Fragment as BottomSheetCaller
import dependencies.AppDependencies
import app.ui2.FilterOptionTapEventAnalytics
import filtering.bar.FilteringBarData
import resolution.Resolution.unwrap
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import localization.Localization
import app.filtering.providers.FilterCheckBoxSelector
import app.filtering.providers.FilterDialogShower
import app.filtering.providers.FilterOptionSelector
import app.filtering.providers.FilterValuesAdder
import app.filter.FilterSelectorData
import app.filter.FilterSelectorData.FilterSelectorItem

public class FilteringHandlerImpl(
    currentMode: FilteringHandler.Mode,
    filteringInfoMap: Map<FilteringHandler.Mode, FilteringInfo?>,
) : FilteringHandler {

    override var mode: FilteringHandler.Mode = currentMode
        set(mode) {
            field = mode
            // When the new mode has no config, null is emitted, so collectors see that no
            // predicate applies; onFilterChanged emits nothing in that case.
            resultState.tryEmit(currentConfig?.let { it.predicate.compute(it.filters) })
            filterStateFlow.value = createFilterModel()
        }

    // The dependency module is taken at construction, the localization itself on first use
    private val resolver = AppDependencies.instance().let { module ->
        lazy<Localization> { unwrap(module.resolve(Localization::class, Unit, ArgsHolder())) as Localization }
    }

    /**
     * The map is built once, so selections changed through onFilterChanged stay with their mode
     * across mode switches; modes mapped to null keep null.
     */
    private val filterInfos: Map<FilteringHandler.Mode, FilteringState?> = filteringInfoMap.mapValues {
        when (val info = it.value) {
            null -> null
            else -> FilteringState(info)
        }
    }

    // One buffered slot (the newest wins): without it tryEmit fails whenever a collector is subscribed.
    private val resultState by lazy { MutableSharedFlow<FilteringPredicate.FilteringPredicateComputed?>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST) }
    private val predicateFlow by lazy { resultState.asSharedFlow() }

    /**
     * The first value is built from the mode current at first access, not at construction.
     */
    private val filterStateFlow by lazy { MutableStateFlow(createFilterModel()) }
    public val filterModel by lazy { filterStateFlow.asStateFlow() }

    /**
     * The infos are rebuilt from the live states, so they carry the current selections.
     */
    override fun getFilteringInfos(): Map<FilteringHandler.Mode, FilteringInfo?> =
        filterInfos.mapValues { it.value?.let(::FilteringInfo) }

    override fun getPredicateState(): SharedFlow<FilteringPredicate.FilteringPredicateComputed?> =
        predicateFlow

    override fun getFilterItems(screenName: String, bottomSheetCaller: BottomSheetCaller?): FilteringBarData {
        // With no config for the mode, or a config with no filters, the bar is empty.
        val filters = currentConfig?.filters?.takeIf { it.isNotEmpty() } ?: return FilteringBarData(
            filters = listOf(),
        )
        return FilteringBarData(
            filters = filters.map { (id, filter) ->
                when (filter) {
                    is FilteringState.FilterAction.CheckBoxAction -> {
                        // Selected options whose label fails to localize are dropped here, so they
                        // count toward neither the joined text nor the number.
                        val selectedOptions = filter.options
                            .filter(FilteringState.FilterAction.CheckBoxAction.OptionState::selected)
                            .mapNotNull { resolver.value.localize(it.label) }
                        // One or two selections are listed, more are shown as a count
                        val filterLabelOption = when (selectedOptions.count()) {
                            in 1..2 -> selectedOptions.joinToString(", ")
                            in 3..Int.MAX_VALUE -> resolver.value.localize(filter.label) + " (${selectedOptions.count()})"
                            else -> null
                        }
                        // With options A and B selected the name is "A, B" and isSelected is true;
                        // with four selected it is the localized filter label plus " (4)"; with
                        // none it falls back to the localized or raw filter label and isSelected
                        // is false.
                        FilteringBarData.Filter(
                            id = id,
                            index = filter.version,
                            name = filterLabelOption ?: resolver.value.localize(filter.label) ?: filter.label,
                            isSelected = filterLabelOption != null,
                            onTap = FilterDialogShower(
                                bottomSheetCaller,
                                this,
                                id,
                            ),
                        )
                    }
                }
            }.sortedBy { it.name },
        )
    }

    override fun getFilteringInfo(): FilteringInfo? = currentConfig?.let(::FilteringInfo)

    /**
     * Each filter becomes a Title followed by one Option per option, using raw labels; without a
     * config the map is empty.
     */
    public fun createFilterModel(): FilterSelectorData {
        val filters = currentConfig?.filters ?: mapOf()
        return FilterSelectorData(
            filters = filters.mapValues { (id, filter) ->
                val filterSelector = FilterOptionSelector(
                    this,
                    id,
                )
                when (filter) {
                    is FilteringState.FilterAction.CheckBoxAction -> listOf<FilterSelectorItem>(
                        FilterSelectorItem.Title(title = filter.label),
                    ) + filter.options.map { option ->
                        FilterSelectorItem.Option(
                            filterId = id,
                            label = option.label,
                            isActive = option.selected,
                            onTap = FilterCheckBoxSelector(
                                filterSelector,
                                option,
                            ),
                        )
                    }
                }
            },
            onClearTap = FilterValuesAdder(this),
        )
    }

    /**
     * Null when the mode has no entry or its entry is null.
     */
    public val currentConfig: FilteringState?
        get() = filterInfos[mode]

    public fun onFilterChanged(update: FilteringState.FilterUpdate) {
        when (val updateAction = update.action) {
            is FilteringState.FilterUpdate.FilterUpdateAction.ToggleOptionAction -> {

                // A missing filter, or one that is not a checkbox filter, leaves the state
                // unchanged, but the predicate is still re-emitted below.
                val selectedFilter = currentConfig
                    ?.filters
                    ?.get(update.filterId)
                    ?.let { it as? FilteringState.FilterAction.CheckBoxAction }
                // The option is found by equality with the one carried in the update.
                val selectedOption = selectedFilter
                    ?.options
                    ?.firstOrNull { option ->
                        option == updateAction.option
                    }

                if (selectedFilter != null && selectedOption != null) {
                    val isOptionSelected = updateAction.option.selected
                    // The stored option is set to the opposite of the flag carried by the update,
                    // not of its own stored flag.
                    selectedOption.selected = !isOptionSelected

                    // Analytics are sent only when an option becomes selected, with localized
                    // labels falling back to the raw ones.
                    if (!isOptionSelected) {
                        AppDependencies.instance().trackEvent(
                            FilterOptionTapEventAnalytics(
                                optionLabel = resolver.value.localize(selectedOption.label) ?: selectedOption.label,
                                filterLabel = resolver.value.localize(selectedFilter.label) ?: selectedFilter.label,
                                filterId = update.filterId,
                            ),
                        )
                    }
                }
            }

            FilteringState.FilterUpdate.FilterUpdateAction.ResetAction -> {
                val selectedFilter = currentConfig
                    ?.filters
                    ?.get(update.filterId)
                if (selectedFilter is FilteringState.FilterAction.CheckBoxAction) {
                    // Reset clears every option of that one filter; other filters keep their
                    // selections.
                    selectedFilter.options.forEach { it.selected = false }
                }
            }
        }
        // Both actions end here: the predicate is recomputed from the mutated filters and emitted
        // before the selector model is rebuilt.
        currentConfig?.let { resultState.tryEmit(it.predicate.compute(it.filters)) }
        filterStateFlow.value = createFilterModel()
    }
}
