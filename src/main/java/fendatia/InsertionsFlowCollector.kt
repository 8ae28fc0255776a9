/*
 * Forwards only the insertions of each Differences value upstream, and emits nothing when an
 * update adds nothing.
 */
package fendatia

import kotlinx.coroutines.flow.FlowCollector

class InsertionsFlowCollector<T>(val upstream: FlowCollector<Collection<T>>) : FlowCollector<Differences<T>> {
    override suspend fun emit(value: Differences<T>) {
        val insertions = value.insertions.takeIf(Collection<T>::isNotEmpty)
        if (insertions != null) {
            upstream.emit(insertions)
        }
    }
}
