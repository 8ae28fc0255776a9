/*
 * Produces the activities list by combining the favorites flow with a stream of filtered
 * activities. The filter stream starts from the predicate computed from the handler's current
 * filtering info. Each new predicate restarts the repository query through
 * ActivitiesForTagsFlowCollector, because transformLatest drops the previous one. Every change on
 * either side is passed to ActivityItemsMapper, which builds the final list.
 */
package app.activity2

import activity.repository.ActivityRepository
import activities.ActivitiesListItem as ListItem
import app.favorites.FavoritesFilter
import localization.Localization
import app.widgets.resolver.WidgetResolver
import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.lists.ListViewModel
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import com.allevan.lorroren.filtering.FilteringState
import java.util.Locale

/**
 * repository is kept public so that ActivitiesForTagsFlowCollector can read it back from this view
 * model.
 */
class ActivitiesListViewModel(
    val repository: ActivityRepository,
    handler: FilteringHandler,
    widgetResolver: WidgetResolver,
    localization: Localization,
    val favoritesFlow: FavoritesFilter<Long>,
    locale: Locale,
) : ListViewModel<ListItem>(handler,
    widgetResolver,
    localization,
    favoritesFlow,
    locale ) {

    /**
     * When the handler has no filtering info, the start value is null, which the collector treats
     * as no filter, so every activity is listed.
     */
    override fun getItems(list: List<WidgetCollectionCellLayoutData>?): Flow<List<ListItem>> = combine(
        favoritesFlow.favoritesFlow,
        // The handler emits only on later changes, so the list starts from its starting selection.
        filteringHandler.getPredicateState().onStart { emit(filteringHandler.getFilteringInfo()?.let { FilteringState(it) }?.let { it.predicate.compute(it.filters) }) }.transformLatest(ActivitiesForTagsFlowCollector(this)),
        ActivityItemsMapper(this, list))
}
