/*
 * Walks the groups of a GroupTable from currentIndex up to endIndex. At each index it steps
 * forward by the size groupSize reports for the group there. It fails at construction if the table
 * is in use, and on each step if the table's modCount has changed since the iterator was created.
 */
package app.compose

internal class SnapshotIterator(
    val stateObject: GroupTable,
    var currentIndex: Int,
    val endIndex: Int
) : Iterator<Any> {
    val expectedModCount = stateObject.modCount
    init {
        if (stateObject.isUsed) throwConcurrentModificationException()
    }

    override fun hasNext(): Boolean = currentIndex < endIndex

    override fun next(): Any {
        val version = expectedModCount
        if (stateObject.modCount != version) throwConcurrentModificationException()
        val index = currentIndex
        currentIndex = groupSize(stateObject.groups, index) + index
        return TableGroup(stateObject, index, version)
    }
}
