/*
 * Builds detail-screen data for one schedule item and looks up its localized name. The detail flow
 * joins the item stream with the favourites set, reads the item's time slot and stage once per
 * emission, builds a schedule detail block, and wraps everything with localized texts and matching
 * tags. Localization comes from the app injector on each use rather than from the constructor.
 */
package app.schedule

import dependencies.AppDependencies as AppInjector
import com.allevan.event.scheduleItem.ScheduleItem
import com.allevan.event.stage.Stage
import com.allevan.event.timeSlot.TimeSlot
import com.allevan.lorroren.tags.DisplayableTag
import detailview.DetailViewData
import app.favorites.FavoritesFilter as FavouriteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import localization.Localization
import dependencies.inject
import localizedtext.getLocalized
import richtext.toRichText
import scheduledetail.createScheduleDetail
import app.schedule2.ScheduleItemRepository
import stage.data.StageRepository
import scheduledetails.ScheduleDetailsRepository as TimeSlotRepository
import viewmodels.FavouritableViewModel
import app.widgets.resolver.WidgetCollectionLookup as ScreenDependencies
import app.widgets.resolver.WidgetResolver as ScreenServices

class ScheduleItemDetailViewModel internal constructor(
    private val scheduleItemRepository: ScheduleItemRepository,
    private val configRepository: TimeSlotRepository,
    private val stageRepository: StageRepository,
    private val favouriteIds: FavouriteRepository<Long>,
    screenDependencies: ScreenDependencies,
    screenServices: ScreenServices
) : FavouritableViewModel<Long>(screenDependencies, screenServices, favouriteIds) {

    /**
     * combine emits only after both the item and the favourites have emitted, then again whenever
     * either changes; null items are dropped, so an absent item yields nothing. Later time-slot or
     * stage changes do not cause a new emission by themselves.
     */
    suspend fun getScheduleItemDetail(
        url: String,
        id: Long,
        filterTags: List<DisplayableTag>,
        locked: Boolean,
    ): Flow<DetailViewData<Long>> =
        combine(
            scheduleItemRepository.getScheduleItemById(id).filterNotNull(),
            favouriteIds.favoritesFlow
        ) { item: ScheduleItem, favourites: Set<Long> ->
            val timeSlot: TimeSlot? = configRepository.getFlow(item.itemId).firstOrNull()
            val stageId = item.stageId
            // The stage id is converted to Long for the lookup; no stage id gives a null stage.
            val stage: Stage? = stageId?.let { stageRepository.getStageForId(it.toLong()).firstOrNull() }
            // Favourite state is keyed by the item id, so toggling a favourite re-runs this block.
            val isFavourite = favourites.contains(item.itemId)
            val scheduleItemData = createScheduleDetail(
                item,
                url,
                timeSlot,
                stage,
                isFavourite,
                locked
            )

            val localization = AppInjector.instance().inject<Localization>()
            // Only tags whose name appears in the item's tags are kept: given filter tags A and B
            // and item tags {B}, the result is [B]. Item 42 gets the identifier
            // scheduleItem_42_detail_primary.
            DetailViewData(
                item.itemId,
                localization getLocalized item.name,
                item.subtitle?.let { subtitle -> localization getLocalized subtitle },
                item.description?.let { description -> toRichText(localization getLocalized description) },
                item.photos.toList(),
                listOf(scheduleItemData),
                filterTags.filter { tag -> item.tags.contains(tag.name) },
                "scheduleItem_${item.itemId}_detail_primary"
            )
        }

    suspend fun getScheduleItemDefaultName(id: Long): String? {
        // Returns null when the item flow completes empty, first emits null, or the item has no
        // name.
        val item = scheduleItemRepository.getScheduleItemById(id).firstOrNull()
        val name = item?.name ?: return null
        val localization = AppInjector.instance().inject<Localization>()
        return localization getLocalized name
    }
}
