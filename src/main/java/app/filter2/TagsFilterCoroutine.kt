/*
 * Asks the repository to filter locations with the predicate built by the computed filtering
 * predicate, or with null when none is given, passing true alongside.
 */
package app.filter2

import com.allevan.lorroren.filtering.FilteringPredicate
import com.allevan.maps.locationlist.LocationListViewModel

class TagsFilterCoroutine(val model: LocationListViewModel) : suspend (FilteringPredicate.FilteringPredicateComputed?) -> Any? {
    override suspend fun invoke(predicate: FilteringPredicate.FilteringPredicateComputed?): Any? {
        return model.repository.filterLocations(predicate?.predicate(), true)
    }
}
