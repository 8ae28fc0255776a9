package app.list

/** A list row the list's comparators sort: by [order] first, then by [title]. */
interface TitledListItem {
    val title: String
    val order: Int?
}
