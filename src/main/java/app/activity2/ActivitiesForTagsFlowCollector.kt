package app.activity2

import activity.repository.ActivityRepository
import app.modules.event.Activity2
import com.allevan.lorroren.filtering.FilteringPredicate
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

/**
 * Used with transformLatest, so each new filter cancels collection of the previous repository
 * flow.
 */
internal class ActivitiesForTagsFlowCollector(
    private val viewModel: ActivitiesListViewModel
) : suspend (FlowCollector<List<Activity2>>, FilteringPredicate.FilteringPredicateComputed?) -> Unit {

    // Re-emits the repository's activities for the latest computed filter
    override suspend fun invoke(
        innerCollector: FlowCollector<List<Activity2>>,
        filter: FilteringPredicate.FilteringPredicateComputed?
    ) {
        val repository: ActivityRepository = viewModel.repository
        // A null filter (or one restricting nothing) keeps every activity; otherwise it tests the activity's tags.
        val tags = filter?.predicate()
        innerCollector.emitAll(repository.getActivities().map { all -> all.filter { tags?.test(it.tags) ?: true } })
    }
}
