/*
 * Picks how a database flow becomes activity lists, using the integer mode passed as collector.
 * Mode 0 runs filter as an SQL query through ActivityTagFlow. Any other value hands the database
 * flow to InterestFilterCollector with filter as interest data.
 */
package activity.repository

import androidx.sqlite.db.SimpleSQLiteQuery
import app.modules.event.Activity2
import com.allevan.event.dao.EventDatabase
import com.allevan.lorroren.interests.IsAnInterestCondition
import interests.bindings.InterestFilterCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterFlow(
    private val upstream: Flow<EventDatabase>,
    private val filter: Any?,
    private val collector: Int
) : Flow<List<Activity2>> {

    override suspend fun collect(collector: FlowCollector<List<Activity2>>) {
        when (this.collector) {
            // If filter's type does not match the mode, the cast throws ClassCastException when
            // the flow is collected.
            0 -> upstream.collect(ActivityTagFlow(collector, filter as SimpleSQLiteQuery))
            else -> upstream.collect(
                InterestFilterCollector(collector, filter as IsAnInterestCondition.InterestData) as FlowCollector<EventDatabase>
            )
        }
    }
}
