/*
 * Turns a flow of EventDatabase values into a flow of one activity looked up by id. Each database
 * emitted upstream triggers a findById query, and the result, mapped to Activity2, is passed on.
 */
package activity.repository

import app.modules.event.Activity2
import app.modules.event.toActivity
import com.allevan.event.dao.EventDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ActivityByIdFlow(
    private val upstream: Flow<EventDatabase>,
    private val id: Long
): Flow<Activity2?> {

    suspend override fun collect(collector: FlowCollector<Activity2?>) {
        upstream.collect(
            ActivityByIdCollector(collector, id)
        )
    }

    private class ActivityByIdCollector<in T>(
        private val upstream: FlowCollector<Activity2?>,
        private val id: Long
    ): FlowCollector<T> {

        /**
         * A missing row gives null, and that null is still emitted downstream. Any value that is
         * not an EventDatabase throws ClassCastException here.
         */
        override suspend fun emit(value: T) {
            (value as EventDatabase)
                .contentDao()
                .findById(id)?.toActivity()
                .also { upstream.emit(it) }
        }
    }
}
