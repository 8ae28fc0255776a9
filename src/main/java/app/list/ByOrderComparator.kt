/*
 * Compares items by their nullable order value, leaving the handling of nulls to the delegate
 * comparator.
 */
package app.list

class ByOrderComparator<T>(
    private val delegate : Comparator<in Int?>,
):Comparator<T> {

    override fun compare(o1: T, o2: T): Int  = delegate.compare(
        (o1 as TitledListItem).order,
        (o2 as TitledListItem).order
    )
}
