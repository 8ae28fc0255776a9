package app.favorites2

/**
 * Provides access to the elements for list.
 */
data class ListProvider(val getElements: suspend () -> List<Element>) {
    /**
     * Left empty so extension functions can be declared on ListProvider.Companion.
     */
    companion object

    /**
     * Model representing an element in the list.
     *
     * @property id Identifier of the element.
     * @property order Order of the element, if any.
     * @property title Title of the element.
     * @property subtitle Subtitle of the element, if available.
     * @property tags Tags of the element.
     * @property image Image of the element, if available.
     */
    data class Element(
        val id: Any,
        val order: Int?,
        val title: String,
        val subtitle: String?,
        val tags: List<String>,
        val image: String?
    )
}
