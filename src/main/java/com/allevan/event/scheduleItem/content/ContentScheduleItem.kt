package com.allevan.event.scheduleItem.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a scheduled item that belongs to the activity matching [activityId], and optionally to the stage
 * matching [stageId].
 *
 * @property scheduleItemId Unique identifier of the scheduled item
 * @property activityId Unique identifier of the activity this item belongs to
 * @property stageId Unique identifier of the stage this item belongs to (use if this item happens on a stage)
 * @property name Title of the scheduled item
 * @property subtitle Subtitle of the scheduled item
 * @property description Description of the scheduled item
 * @property photos Photos of the scheduled item
 * @property tags String IDs matching tags that this item may have
 * @property performerIds String IDs of the performers of this item
 */
@Serializable
class ContentScheduleItem (
    @SerialName("id")
    val scheduleItemId: Long,
    val activityId: Long,
    val stageId: Long? = null,
    val name: String,
    val subtitle: String? = null,
    val description: String? = null,
    val photos: List<String>,
    val tags: List<String> = emptyList(),
    val performerIds: List<String> = emptyList()
) {
    /**
     * Two items are equal only when all nine properties match. The lists are compared element by
     * element in order, so the same photos in a different order make the items unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentScheduleItem) return false
        if (scheduleItemId != other.scheduleItemId) return false
        if (activityId != other.activityId) return false
        if (stageId != other.stageId) return false
        if (name != other.name) return false
        if (subtitle != other.subtitle) return false
        if (description != other.description) return false
        if (photos != other.photos) return false
        if (tags != other.tags) return false
        if (performerIds != other.performerIds) return false
        return true
    }

    /**
     * Uses exactly the fields compared in equals, so equal items always hash alike. Each null
     * optional field adds 0 before the next multiply by 31.
     */
    override fun hashCode(): Int {
        var result = scheduleItemId.hashCode()
        result = 31 * result + activityId.hashCode()
        result = 31 * result + (stageId?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + photos.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + performerIds.hashCode()
        return result
    }

    /**
     * The identifier is printed as "id", matching its serialized name rather than the property
     * name.
     */
    override fun toString(): String {
        return "ContentScheduleItem(" +
            "id=$scheduleItemId, " +
            "activityId=$activityId, " +
            "stageId=$stageId, " +
            "name=$name, " +
            "subtitle=$subtitle, " +
            "description=$description, " +
            "photos=$photos, " +
            "tags=$tags, " +
            "performerIds=$performerIds" +
            ")"
    }
}
