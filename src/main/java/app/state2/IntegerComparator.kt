package app.state2

/**
 * Orders optional integers ascending; a missing value sorts after every present one.
 */
class IntegerComparator : Comparator<Int?> {
    override fun compare(o1: Int?, o2: Int?): Int = when {
        o1 == null && o2 == null -> 0
        o1 == null -> 1
        o2 == null -> -1
        else -> o1.compareTo(o2)
    }
}
