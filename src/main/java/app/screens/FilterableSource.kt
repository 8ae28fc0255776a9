/*
 * Contract for a source that returns a flow of item lists for an optional predicate, each item
 * carrying a typed id.
 */
package app.screens

import com.allevan.lorroren.filtering.FilteringPredicate
import kotlinx.coroutines.flow.Flow

interface FilterableSource<T : FilterableSource.FilterItem<*>> {
    suspend fun filter(predicate: FilteringPredicate?): Flow<List<T>>

    interface FilterItem<V> {
        val itemId: V
    }
}
