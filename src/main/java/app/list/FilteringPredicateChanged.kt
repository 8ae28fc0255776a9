package app.list

import com.allevan.lorroren.filtering.FilteringPredicate
import com.allevan.lorroren.list.viewmodel.ListEvent

/** The filtering handler computed a new predicate (null: no filtering). */
data class FilteringPredicateChanged(val predicate: FilteringPredicate.FilteringPredicateComputed?) : ListEvent()
