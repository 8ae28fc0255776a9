/*
 * Thread-safe entry queue seeded from stored entries at construction. Changes reach storage only
 * when persist writes a snapshot back.
 */
package app.remotestate

import com.allevan.core.remotestate.RemoteStateEntry
import java.util.concurrent.ConcurrentLinkedQueue
import app.content3.LocalStorageProperty

internal class RemoteStateQueue(private val property: LocalStorageProperty<List<RemoteStateEntry>>): ConcurrentLinkedQueue<RemoteStateEntry>() {

    init {
        addAll(property.getValue())
    }

    override fun contains(element: RemoteStateEntry): Boolean {
        return super.contains(element)
    }

    /**
     * Overwrites the stored list with the current contents in queue order.
     */
    fun persist() = property.setValue(this.toList())

    override fun remove(element: RemoteStateEntry): Boolean {
        return super.remove(element)
    }
}
