/*
 * Room entity for one content activity row, keyed by id, with nullable subtitle, description and
 * ordering and list-valued photos and tags.
 */
package app.content.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ContentActivityEntity")
data class ContentActivityEntity(
    @PrimaryKey
    val id: Long,
    val activityOrder: Int?,
    val name: String,
    val subtitle: String?,
    val description : String?,
    val photos: List<String>,
    val tags: List<String>,
) {
    /**
     * Folds all seven properties with the multiply-by-31 scheme, counting null fields as 0; it
     * covers the same fields as the data class equals, so equal entities hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + name.hashCode()
        result = result * 31 + (subtitle?.hashCode() ?: 0)
        result = result * 31 + (description?.hashCode() ?: 0)
        result = result * 31 + photos.hashCode()
        result = result * 31 + tags.hashCode()
        result = result * 31 + (activityOrder?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ContentActivityEntity(id=$id, name=$name, subtitle=$subtitle, description=$description, " +
            "photos=$photos, tags=$tags, activityOrder=$activityOrder)"
}
