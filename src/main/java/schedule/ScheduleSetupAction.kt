/*
 * Collects id lists from the item's provider and passes each id to the item's handle method.
 */
package schedule

import collectors.ListFlowCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import util.asStateFlow

class ScheduleSetupAction(
    private val item: RemoveFromMyActivitiesIfOnlyScheduleItem,
) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        item.idsProvider.resolve().asStateFlow().collect(
            ListFlowCollector(FlowCollector<List<Long>> {
                // Every id in each emitted list is handled, in list order.
                it.forEach { id -> item.handle(id) }
            })
        )
    }
}
