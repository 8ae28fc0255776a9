/*
 * Immutable banner content: a title, an optional subtitle and an optional tap button.
 */
package app.banner

data class BannerState(
    val title: String,
    val subtitle: String?,
    val button: Button?,
) {

    data class Button(
        val text: String,
        val icon: String,
        val onTap: () -> Unit,
    )
}
