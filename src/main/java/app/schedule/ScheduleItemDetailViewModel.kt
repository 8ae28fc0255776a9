package app.schedule

import appinjection.AppInjector
import com.allevan.event.scheduleItem.ScheduleItem
import com.allevan.event.stage.Stage
import com.allevan.event.timeSlot.TimeSlot
import com.allevan.lorroren.tags.DisplayableTag
import detailview.DetailViewData
import favourites.FavouriteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import localization.Localizations
import localizedtext.getLocalized
import richtext.toRichText
import scheduledetail.createScheduleDetail
import app.schedule2.ScheduleItemRepository
import stage.data.StageRepository
import timeslots.TimeSlotRepository
import viewmodels.FavouritableViewModel
import viewmodelsupport.ScreenDependencies
import viewmodelsupport.ScreenServices

class ScheduleItemDetailViewModel(
    private val scheduleItemRepository: ScheduleItemRepository,
    private val configRepository: TimeSlotRepository,
    private val stageRepository: StageRepository,
    private val favouriteIds: FavouriteRepository<Long>,
    screenDependencies: ScreenDependencies,
    screenServices: ScreenServices
) : FavouritableViewModel<Long>(screenDependencies, screenServices, favouriteIds) {

    suspend fun getScheduleItemDetail(
        url: String,
        id: Long,
        filterTags: List<DisplayableTag>,
        locked: Boolean,
    ): Flow<DetailViewData<Long>> =
        combine(
            scheduleItemRepository.getFlow(id).filterNotNull(),
            favouriteIds.idsFlow()
        ) { item: ScheduleItem, favourites: Set<Long> ->
            val timeSlot: TimeSlot? = configRepository.getFlow(item.id).firstOrNull()
            val stageId = item.stageId
            // A null stageId skips the lookup and passes a null stage; the id is widened to Long
            // for the repository.
            val stage: Stage? = stageId?.let { stageRepository.getFlow(it.toLong()).firstOrNull() }
            val isFavourite = favourites.contains(item.id)
            val scheduleItemData = createScheduleDetail(
                item,
                url,
                timeSlot,
                stage,
                isFavourite,
                locked
            )

            val localization = Localizations.from(AppInjector.current())
            DetailViewData(
                item.id,
                localization getLocalized item.name,
                item.subtitle?.let { subtitle -> localization getLocalized subtitle },
                item.description?.let { description -> toRichText(localization getLocalized description) },
                jr.w_2.O(item.images),
                listOf(scheduleItemData),
                filterTags.filter { tag -> item.tagIds.contains(tag.id) },
                "scheduleItem_${item.id}_detail_primary"
            )
        }

    /**
     * Returns null when the item flow emits null or completes without emitting; otherwise the
     * translated name.
     */
    suspend fun getScheduleItemDefaultName(id: Long): String? {
        val item = scheduleItemRepository.getFlow(id).firstOrNull()
        val name = item?.name ?: return null
        val localization = Localizations.from(AppInjector.current())
        return localization.translate(name)
    }
}
