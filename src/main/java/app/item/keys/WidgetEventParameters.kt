package app.item.keys

// The parameters of the widget events (WidgetAnalyticsParams): the widget's category, the tapped
// item's name and its position. "item_category" is the name the decompiled lazy initializer holds;
// the other two names are not told by the code.

val EventParameter.Companion.itemKey: EventParameter by lazy { EventParameter("item_category") }

val EventParameter.Companion.actionKey: EventParameter get() = EventParameter("item_name")

val EventParameter.Companion.positionKey: EventParameter get() = EventParameter("index")
