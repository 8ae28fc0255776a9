/*
 * Colors for the empty page's title and subtitle text, as color ints.
 */
package app.lists

import androidx.annotation.ColorInt

interface EmptyPageColors {
    @get:ColorInt
    val title: Int

    @get:ColorInt
    val subtitle: Int
}
