/*
 * Maps each EventDatabase emitted upstream to the full list of its activities. collect wraps the
 * downstream collector, so every database value runs a fresh getAll query and emits the converted
 * list.
 */
package activity.repository

import app.modules.event.Activity2
import app.modules.event.toActivity
import com.allevan.event.dao.EventDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ActivityListFlow(
    private val upstream: Flow<EventDatabase>
): Flow<List<Activity2>> {

    override suspend fun collect(collector: FlowCollector<List<Activity2>>) {
        upstream.collect(
            ActivityListCollector(collector)
        )
    }

    private class ActivityListCollector<in T>(
        private val upstream: FlowCollector<List<Activity2>>
    ) : FlowCollector<T> {

        override suspend fun emit(
            value: T
        ) {
            // An empty table gives an empty list, which is still emitted. A value that is not an
            // EventDatabase throws ClassCastException.
            val all = (value as EventDatabase).contentDao().getAll()

            all.map { entity ->
                entity.toActivity()
            }.let { models ->
                upstream.emit(models)
            }
        }
    }
}
