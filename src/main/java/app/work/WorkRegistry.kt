/*
 * Insertion-ordered map from WorkId to WorkItem with get-or-create, single removal and bulk
 * removal by workSpecId, and no locking of its own.
 */
package app.work

import model.WorkId
import java.util.LinkedHashMap

class WorkRegistry {
    val entries = LinkedHashMap<WorkId, WorkItem>()
    fun remove(id: WorkId) = entries.remove(id)

    fun removeByWorkSpecId(workSpecId: String): List<WorkItem> {
        // Matches are collected first and removed after the loop, so the map isn't changed while
        // iterated; results keep insertion order.
        val removed = LinkedHashMap<WorkId, WorkItem>()
        val iterator = entries.entries.iterator()
        while (iterator.hasNext()) {
            val (key, value) = iterator.next()
            if (key.workSpecId == workSpecId) {
                removed[key] = value
            }
        }
        removed.keys.forEach { entries.remove(it) }
        return removed.values.toList()
    }

    fun getOrCreate(p: WorkId): WorkItem =
        entries.getOrPut(p) { WorkItem(p) }
}
