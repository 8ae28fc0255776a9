/*
 * Room row for one performer, keyed by its string id, where subtitle, description and order may be
 * null.
 */
package app.performers

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "PerformerEntity")
data class PerformerEntity(
    @PrimaryKey val id: String,
    val name: String,
    val subtitle: String?,
    val description: String?,
    val order: Int?,
    val photos: List<String>,
    val tags: List<String>
)
