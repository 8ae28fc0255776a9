package app.modules.event

import app.content.db.ContentActivityEntity
import app.favorites.ItemIdentifiable
import app.screens.FilterableSource

/**
 * An activity of the event database as the activities screens use it: [labels] are its photo URLs (the list's
 * card and the detail show them joined), [tags] its tag names (the filters test them).
 */
data class Activity2(
    val id: Long,
    val name: String,
    val subtitle: String?,
    val description: String?,
    val labels: List<String>,
    val tags: List<String>,
    val order: Int?,
) : FilterableSource.FilterItem<Long>, ItemIdentifiable<Long> {
    override val itemId: Long get() = id
}

/** The activity of a database row. */
fun ContentActivityEntity.toActivity(): Activity2 =
    Activity2(id, name, subtitle, description, photos, tags, activityOrder)
