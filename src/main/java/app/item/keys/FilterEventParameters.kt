package app.item.keys

// The parameters of the filter-option analytics event, snake case like screen_id / screen_name.

fun EventParameter.Companion.optionLabelParameter(): EventParameter = EventParameter("option_label")

fun EventParameter.Companion.filterLabelParameter(): EventParameter = EventParameter("filter_label")

fun EventParameter.Companion.filterIdParameter(): EventParameter = EventParameter("filter_id")
