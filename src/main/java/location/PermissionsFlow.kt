/*
 * Maps a stream of authorization statuses to a stream of booleans, each one telling whether that
 * status satisfies the given location permission condition data. Every collect call collects the
 * upstream with a new collector.
 */
package location

import av.l1_2
import com.allevan.core.location.conditions.LocationPermissionsCondition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import permissions2.AuthorizationStatus

class PermissionsFlow(
    private val upstream: l1_2<AuthorizationStatus>,
    private val data: LocationPermissionsCondition.LocationPermissionsConditionData,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            PermissionsFlowCollector(
                downstream = collector,
                data = data,
            ),
        )
    }

    private class PermissionsFlowCollector(
        private val downstream: FlowCollector<Boolean>,
        private val data: LocationPermissionsCondition.LocationPermissionsConditionData,
    ) : FlowCollector<AuthorizationStatus> {
        /**
         * Each status yields exactly one boolean, so repeated equal results are passed on too.
         */
        override suspend fun emit(value: AuthorizationStatus) {
            downstream.emit(data.isSatisfiedBy(value))
        }
    }
}
