/*
 * Wraps WorkRegistry so each call through it holds one shared lock and such calls never
 * interleave; code using registry directly bypasses the lock.
 */
package app.work

import model.WorkId

class SynchronizedWorkRegistry(val registry: WorkRegistry) {
    val lock = Any()

    operator fun contains(p: WorkId): Boolean = synchronized(lock) { registry.entries.containsKey(p) }
    fun remove(id: WorkId): WorkItem? = synchronized(lock) { registry.remove(id) }
    fun removeAllForWorkSpec(workSpecId: String): List<WorkItem> = synchronized(lock) { registry.removeByWorkSpecId(workSpecId) }
    fun getOrCreate(p: WorkId): WorkItem = synchronized(lock) { registry.getOrCreate(p) }
}
