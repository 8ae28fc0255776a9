package app.modules2

import com.allevan.thuzi.badges.data.Badge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The repository's badge lists as the view model's [BadgeViewData] lists (each mapped by [BadgesFlowMapper]). */
class BadgesViewDataFlow(
    private val upstream: Flow<List<Badge>>,
    private val viewModel: BadgesViewModel,
) : Flow<List<BadgeViewData>> {
    override suspend fun collect(collector: FlowCollector<List<BadgeViewData>>) {
        upstream.collect(BadgesFlowMapper(collector, viewModel))
    }
}
