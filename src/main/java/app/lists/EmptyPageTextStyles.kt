/*
 * Text styles applied to the empty page's title and subtitle views.
 */
package app.lists

import com.allevan.lorroren.textstyle.subsystem.TextStyle

interface EmptyPageTextStyles {
    val title: TextStyle
    val subtitle: TextStyle
}
