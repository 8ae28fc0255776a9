/*
 * Holds one badge ready for display, with an optional loaded image.
 */
package app.modules2

import android.graphics.drawable.Drawable

data class BadgeViewData(
    val id: String,
    val name: String,
    val description: String,
    val isEarned: Boolean,
    val image: Drawable?,
)
