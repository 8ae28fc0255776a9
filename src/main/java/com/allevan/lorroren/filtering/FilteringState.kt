/*
 * Holds the active predicate and an editable state for each filter, keyed by filter id, built from
 * a FilteringInfo. Each FilterAction carries a mutable version that starts as the index of its
 * FilterInfo. A CheckBoxAction rebuilds a predicate from its currently selected options using its
 * operator. FilterUpdate pairs a filter id with either a reset or the toggling of one option.
 */
package com.allevan.lorroren.filtering

data class FilteringState(
    val predicate: FilteringPredicate,
    val filters: LinkedHashMap<String, FilterAction>
) {

    /**
     * mapValuesTo into a linkedMapOf keeps the iteration order of info.filters.
     */
    constructor(info: FilteringInfo) : this(
        info.predicate,
        info.filters.mapValuesTo(linkedMapOf()) { (_, filterInfo) -> FilterAction.from(filterInfo) }
    )

    sealed class FilterAction {
        var version: Int = 0
        abstract fun toPredicate(): FilteringPredicate?

        data class CheckBoxAction(
            val label: String,
            val operator: FilteringPredicate.Operator,
            val options: ArrayList<OptionState>,
        ) : FilterAction() {
            // Returns null when no option is selected and returns the single predicate unchanged
            // when one is selected; selections a, b and c with OR give Logic(Logic(a, OR, b), OR,
            // c).
            override fun toPredicate(): FilteringPredicate? {
                val selectedPredicates = options
                    .mapNotNull { optionState ->
                        if (optionState.selected) optionState.predicate else null
                    }

                return selectedPredicates.fold<FilteringPredicate, FilteringPredicate?>(null) { acc, predicate ->
                    if (acc != null) {
                        FilteringPredicate.Logic(
                            acc,
                            operator,
                            predicate
                        )
                    } else {
                        predicate
                    }
                }
            }

            data class OptionState(
                val label: String,
                val predicate: FilteringPredicate,
                var selected: Boolean,
            ) {
                /**
                 * The initial selection mirrors the option's isActive flag.
                 */
                constructor(option: FilterInfo.CheckBox.Option) : this(
                    label = option.label,
                    predicate = option.predicate,
                    selected = option.isActive
                )
            }
        }

        companion object {
            fun from(filterInfo: FilterInfo): FilterAction {
                return when (filterInfo) {
                    is FilterInfo.CheckBox -> CheckBoxAction(
                        label = filterInfo.label,
                        operator = filterInfo.operator,
                        options = ArrayList(filterInfo.options.map(CheckBoxAction::OptionState))
                    )
                }.apply {
                    // Overrides the default version of 0 with the index of the source FilterInfo.
                    version = filterInfo.index
                }
            }
        }
    }

    /**
     * filterId is meant to match a key of filters.
     */
    data class FilterUpdate(val filterId: String, val action: FilterUpdateAction) {

        sealed class FilterUpdateAction {
            object ResetAction : FilterUpdateAction()

            /**
             * Carries the full option state rather than an index.
             */
            data class ToggleOptionAction(val option: FilterAction.CheckBoxAction.OptionState) : FilterUpdateAction()
        }
    }
}
