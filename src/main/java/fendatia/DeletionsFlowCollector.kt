/*
 * Forwards only the deletions of each Differences value upstream, and emits nothing when an update
 * removes nothing.
 */
package fendatia

import kotlinx.coroutines.flow.FlowCollector

class DeletionsFlowCollector<T>(val upstream: FlowCollector<Collection<T>>) : FlowCollector<Differences<T>> {
    override suspend fun emit(value: Differences<T>) {
        val deletions = value.deletions.takeIf(Collection<T>::isNotEmpty)
        if (deletions != null) {
            upstream.emit(deletions)
        }
    }
}
