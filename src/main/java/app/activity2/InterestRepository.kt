package app.activity2

import activity.repository.ActivityRepository
import app.favorites.FavoritesFilter
import app.widgets.resolver.WidgetCollectionLookup
import app.widgets.resolver.WidgetResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import localization.Localization
import com.allevan.event.data.TimedScheduleItemRepository as ActivityStatusRepository
import app.modules.event.Activity2
import com.allevan.event.data.TimedScheduleItem
import com.allevan.lorroren.tags.DisplayableTag
import detailview.DetailViewData
import localizedtext.getLocalized
import viewmodels.FavouritableViewModel as WidgetItemRepository

class InterestRepository internal constructor(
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
    fun combineInterestState(
        impact: String,
        activityId: Long,
        interestId: List<DisplayableTag>,
        isPopular: Boolean
    ): Flow<DetailViewData<Long>> = combine(
        activityRepository.getActivityById(activityId).filterNotNull(),
        activityStatusRepository.query("activityId = $activityId"),
        selectedInterestsRepository.favoritesFlow,
        favoritesFilter.favoritesFlow,
    ) { activity, status, selectedInterests, favorites ->
        buildItems(impact, isPopular, interestId, activity, status, selectedInterests, favorites)
    }

    /** Adds the schedule item [id] to My Schedule or removes it. */
    fun setScheduleItemFavourite(id: Long, favourite: Boolean) {
        val item = object : app.favorites.ItemIdentifiable<Long> { override val itemId = id }
        if (favourite) selectedInterestsRepository.addItem(item) else selectedInterestsRepository.removeItem(item)
    }

    /** Whether the activity [id] is in My Activities. */
    fun isFavorite(id: Long): Flow<Boolean> = favoritesFilter.favoritesFlow.map { id in it }

    /** The detail of [activity]: its schedule items (My Schedule marked by [selectedInterests]) and the screen's tags that apply. */
    private suspend fun buildItems(
        impact: String,
        isPopular: Boolean,
        interestId: List<DisplayableTag>,
        activity: Activity2,
        status: List<TimedScheduleItem>,
        selectedInterests: Set<Long>,
        favorites: Set<Long>,
    ): DetailViewData<Long> = ActivityDetailBuilder(interestFilter, impact, isPopular, interestId)(activity, status, selectedInterests, favorites)

    /**
     * Reads only the current activity value; returns null when the activity is missing. Activities carry no url in
     * the event database, so this is the activity's localized name (the screen event's item name).
     */
    suspend fun findItemUrl(id: Long): String? =
        activityRepository.getActivityById(id).first()?.name?.let { interestFilter getLocalized it }
}
