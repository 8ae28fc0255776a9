package fendatia

/**
 * Data class to hold things that have been added and removed.
 */
data class Differences<T>(

    /**
     * The items that have been inserted into the collection
     */
    val insertions: List<T>,

    /**
     * The items that have been deleted from the collection
     */
    val deletions: List<T>
)
