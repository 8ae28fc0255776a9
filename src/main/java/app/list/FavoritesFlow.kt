/*
 * Turns a flow of id sets into FavoritesIdsUpdated list events. Collecting this flow collects the
 * upstream, and each set is wrapped and emitted in the same order, one event per set.
 */
package app.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FavoritesFlow(private val upstream: Flow<Set<Any>>) : Flow<FavoritesIdsUpdated> {

    override suspend fun collect(collector:FlowCollector<FavoritesIdsUpdated>){
        upstream.collect(FavoritesFlowCollector(collector))
    }

    private class FavoritesFlowCollector(private val downstream:FlowCollector<FavoritesIdsUpdated>) : FlowCollector<Any>{
        override suspend fun emit(value:Any){
            // Unchecked cast: a value that is not a Set fails here during collection.
            downstream.emit(
                FavoritesIdsUpdated(value as Set<Any>)
            )
        }
    }
}
