/*
 * Converts the levels to strings and looks them up in the builder's color repository. It returns
 * the matching Compose Color, or falls back to default's ARGB only when the lookup gives null.
 */
package textstyle

import androidx.compose.ui.graphics.Color
import com.allevan.lorroren.color.Color as InterfaceColor

internal class ColorLevelResolver(
    private val builder: IKViewBuilder
) : (List<*>, () -> InterfaceColor) -> Color {

    override fun invoke(levels: List<*>, default: () -> InterfaceColor): Color {
        val colorInt = builder.colorRepository.getColor(levels.map { it.toString() })
        return Color(colorInt ?: default().toArgb())
    }

}
