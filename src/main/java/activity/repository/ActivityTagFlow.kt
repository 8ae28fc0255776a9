/*
 * Collector that runs a prepared SQLite query on each EventDatabase it receives. It converts the
 * matching rows to Activity2 and emits them as one list. FilterFlow builds it for mode 0.
 */
package activity.repository

import androidx.sqlite.db.SimpleSQLiteQuery
import app.modules.event.Activity2
import app.modules.event.toActivity
import com.allevan.event.dao.EventDatabase
import kotlinx.coroutines.flow.FlowCollector

internal class ActivityTagFlow internal constructor(
    private val upstream: FlowCollector<List<Activity2>>,
    private val tags: SimpleSQLiteQuery
): FlowCollector<EventDatabase> {

    override suspend fun emit(value: EventDatabase) {
        val byTags = value.contentDao().query(tags)

        byTags.map { entity ->
            entity.toActivity()
        }.let { activity ->
            upstream.emit(activity)
        }
    }
}
