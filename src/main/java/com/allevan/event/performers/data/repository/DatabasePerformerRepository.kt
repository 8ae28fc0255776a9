/*
 * Turns each event database the supplier emits into the event's performers. It reads every entity
 * from the database's DAO on the IO dispatcher and maps each one into a Performer.
 */
package com.allevan.event.performers.data.repository

import app.performers.PerformerEntity
import com.allevan.event.performers.Performer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import suppliers.DatabaseSupplier

/** The performers of the event database's `PerformerEntity` table, in their content order. */
class DatabasePerformerRepository(private val database: DatabaseSupplier) : PerformerRepository {

    /**
     * Null emissions are dropped, so nothing is emitted until a database exists. Performers
     * without an order sort after every ordered one: orders 2, null, 1 come out as 1, 2, null.
     */
    override fun performers(): Flow<List<Performer>> =
        database.get().filterNotNull()
            .map { db -> db.bookmarkDao().getAll().map { it.toPerformer() }.sortedBy { it.order ?: Int.MAX_VALUE } }
            .flowOn(Dispatchers.IO)

    private fun PerformerEntity.toPerformer() = Performer(id, name, subtitle, description, order, photos, tags)
}
