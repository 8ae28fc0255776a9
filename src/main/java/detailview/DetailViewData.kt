package detailview

import com.allevan.lorroren.tags.DisplayableTag
import scheduledetail.ScheduleDetail

/**
 * What a detail screen shows: the item's title, subtitle, description, images, its entries (day, time, stage and the
 * favourite state), the tags of the screen that apply to it, and the tag of its primary (favourite) button.
 */
data class DetailViewData<T>(
    val id: T,
    val title: String?,
    val subtitle: String?,
    val description: CharSequence?,
    val images: List<String>,
    val actions: List<ScheduleDetail>,
    val tags: List<DisplayableTag>,
    val primaryId: String,
)
