/*
 * Maps each list of activity ids from the source flow to a Boolean from the review condition,
 * evaluated with the same request data every time.
 */
package appreview

import com.allevan.lorroren.appreview.conditions.CanRequestAppReviewCondition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CanRequestAppReviewFlow(
    private val myActivitiesIdsFlow: Flow<List<Long>>,
    private val condition: CanRequestAppReviewCondition,
    private val appReviewRequestData: CanRequestAppReviewCondition.AppReviewRequestData,
) : Flow<Boolean> {

    /**
     * Each collection re-collects the ids flow and emits one result per ids list, in the order the
     * lists arrive.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        myActivitiesIdsFlow.collect { ids ->
            collector.emit(
                condition.evaluate(
                    appReviewRequestData,
                    ids,
                ),
            )
        }
    }
}
