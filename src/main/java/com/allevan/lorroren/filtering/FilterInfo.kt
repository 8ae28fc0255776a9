/*
 * Describes filters as a sealed hierarchy whose serialization goes through FilterInfoSerializer;
 * the check-box variant groups labeled options, each with a predicate and active flag, under one
 * operator and an index.
 */
package com.allevan.lorroren.filtering

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable(with = FilterInfoSerializer::class)
public sealed class FilterInfo {

    @Serializable
    public data class CheckBox(
        public val label: String,
        public val operator: FilteringPredicate.Operator,
        public val options: List<Option>,
        public val index: Int,
    ) : FilterInfo() {

        @Serializable
        public data class Option(
            public val label: String,
            public val predicate: FilteringPredicate,
            public val isActive: Boolean = false,
        ) {

            /**
             * Builds an option from its live filtering state, copying label and predicate and
             * mapping the state's selected flag to isActive.
             */
            public constructor(option: FilteringState.FilterAction.CheckBoxAction.OptionState) : this(
                label = option.label,
                predicate = option.predicate,
                isActive = option.selected
            )
        }

        // Type marker, always written and required when reading.
        @Required
        public val type: String = "checkbox"
    }
}
