package app.location2

import com.allevan.core.location.LocationRegionCondition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] which maps each set of regions collected from [upstream] to whether it
 * matches the [LocationRegionCondition.LocationRegionConditionData] and sends the result downstream.
 */
class RegionConditionFlow(
    private val upstream: Flow<Set<Int>>,
    private val condition: LocationRegionCondition,
    private val data: LocationRegionCondition.LocationRegionConditionData
) : Flow<Boolean> {

    /**
     * Each collect subscribes to upstream anew; no result is cached or shared between collectors.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(RegionConditionCollector(collector, condition, data))
    }

    class RegionConditionCollector(
        private val collector: FlowCollector<Boolean>,
        condition: LocationRegionCondition,
        private val data: LocationRegionCondition.LocationRegionConditionData,
    ) : FlowCollector<Set<Int>> {

        /**
         * One Boolean is emitted per upstream set, so repeated equal results are passed on
         * unchanged.
         */
        override suspend fun emit(value: Set<Int>) {
            val isInRegion = LocationRegionCondition.isInRegion(data, value)
            collector.emit(isInRegion)
        }
    }
}
