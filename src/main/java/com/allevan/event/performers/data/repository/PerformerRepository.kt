package com.allevan.event.performers.data.repository

import app.screens.FilterableSource
import com.allevan.event.performers.Performer
import com.allevan.lorroren.filtering.FilteringPredicate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The event's performers. */
interface PerformerRepository : FilterableSource<Performer> {

    /** Every performer, again on each new event database. */
    fun performers(): Flow<List<Performer>>

    /** The performers whose tags match [predicate] (all without one). */
    override suspend fun filter(predicate: FilteringPredicate?): Flow<List<Performer>> {
        val matches = predicate?.compute(emptyMap())?.predicate()
        return performers().map { performers -> if (matches == null) performers else performers.filter { matches.test(it.tags) } }
    }
}
