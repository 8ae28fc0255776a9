/*
 * Contract for theme colors: a configuration is set first, then colors and status bar styles are
 * looked up by a path of keys.
 */
package app.theme

import com.allevan.lorroren.color.ColorsConfiguration
import com.allevan.lorroren.color.DefaultColors
import com.allevan.lorroren.color.OverrideStatusBar

interface ColorProvider {
    fun setConfiguration(configuration: ColorsConfiguration)
    fun getDefaultColors(): DefaultColors
    fun getColor(levels: List<String>): Int?
    fun getOverrideStatusBar(levels: ArrayList<String>): OverrideStatusBar?
}
