package app.activity2

import activity.repository.ActivityRepository
import app.compose.AppDependencies
import app.favorites.FavoritesFilter
import app.widgets.resolver.WidgetCollectionLookup
import app.widgets.resolver.WidgetResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import localization.Localization
import status.ActivityStatusRepository
import url.UrlResolver
import widgets.WidgetItemRepository

class InterestRepository(
    private val activityRepository: ActivityRepository,
    private val activityStatusRepository: ActivityStatusRepository,
    private val interestFilter: Localization,
    private val selectedInterestsRepository: FavoritesFilter<Long>,
    private val favoritesFilter: FavoritesFilter<Long>,
    widgetCollectionLookup: WidgetCollectionLookup,
    widgetResolver: WidgetResolver
) : WidgetItemRepository<Long>(widgetCollectionLookup, widgetResolver, favoritesFilter) {

    /**
     * combine emits only after all four sources have emitted once, and filterNotNull holds back a
     * missing activity, so nothing is built until it exists. After that, any change in any source
     * rebuilds the items.
     */
    override suspend fun combineInterestState(
        impact: String,
        activityId: Long,
        interestId: List<Long>,
        isPopular: Boolean
    ): Flow<*>? = combine(
        activityRepository.getActivityById(activityId).filterNotNull(),
        activityStatusRepository.getStatus(activityId),
        selectedInterestsRepository.source,
        favoritesFilter.source,
    ) { activity, status, selectedInterests, favorites ->
        buildItems(impact, isPopular, interestId, activity, status, selectedInterests, favorites)
    }

    /**
     * Reads only the current activity value; returns null when the activity or its url is null.
     */
    override suspend fun findItemUrl(id: Long): String? =
        activityRepository.getActivityById(id).first()?.url?.let { UrlResolver.from(AppDependencies.context()).resolve(it) }
}
