package app.performers

/**
 * subtitle, description and order may be null; photos and tags never are.
 */
data class PerformerEntity(
    val id: String,
    val name: String,
    val subtitle: String?,
    val description: String?,
    val order: Int?,
    val photos: List<String>,
    val tags: List<String>
)
