package app.item.keys

// The item parameters of the favourites and interests analytics events (Firebase's item_id / item_name).

val EventParameter.Companion.itemId: EventParameter get() = EventParameter("item_id")

val EventParameter.Companion.itemName: EventParameter get() = EventParameter("item_name")

val EventParameter.Companion.itemCategory: EventParameter get() = EventParameter("item_category")
