package jaltavia

import android.content.res.ColorStateList
import android.view.View
import app.lorroren.di.ColorResolver
import com.allevan.lorroren.color.Color
import com.allevan.lorroren.color.ColorScope
import com.allevan.lorroren.textstyle.subsystem.TextStyle
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import com.allevan.lorroren.textstyle.subsystem.TextStyleSubsystem
import dependencies.AppDependencies
import localization.Localization
import ui.ClickThrottling

/** The colour scopes the links widget reads (ColorScope.jaltaVia in its adapter). */
object JaltaViaColorScopes {
    val jaltaVia = JaltaViaColors(null, "jaltaVia")
}

/** Colours under "jaltaVia" (the label) and "jaltaVia.button" (the round buttons). */
open class JaltaViaColors(parent: ColorScope?, private val name: String) : ColorScope(parent) {
    override fun scopeName(): String = name

    /** The theme's colour of [key] in this scope, or the default colour [default] picks. */
    fun color(key: String, default: JaltaViaDefaultColors.() -> Color): Int =
        ColorResolver.resolveColor(AppDependencies.instance(), keyPath(key), JaltaViaDefaultColors.default())

    val buttonPalette: ButtonColors get() = ButtonColors(this)

    class ButtonColors(parent: ColorScope) : JaltaViaColors(parent, "button") {
        val buttonBackground: Int get() = color("background") { background.primary }
    }
}

/** A light and dark colour pair by role. */
class ColorTones(val primary: Color, val accent: Color)

/** The links widget's colours when the theme names none. */
object JaltaViaDefaultColors {
    val text = ColorTones(Color(0xFF000000.toInt(), 0xFFFFFFFF.toInt()), Color(0xFF000000.toInt(), 0xFFFFFFFF.toInt()))
    val shadow = ColorTones(Color(0x33000000, 0x33FFFFFF), Color(0x33000000, 0x33FFFFFF))
    val icon = ColorTones(Color(0xFF000000.toInt(), 0xFFFFFFFF.toInt()), Color(0xFF000000.toInt(), 0xFFFFFFFF.toInt()))
    val background = ColorTones(Color(0xFFFFFFFF.toInt(), 0xFF303030.toInt()), Color(0xFFFFFFFF.toInt(), 0xFF303030.toInt()))
}

fun Int.toColorStateList(): ColorStateList = ColorStateList.valueOf(this)

/** The presets a links widget text picks from. */
object JaltaViaTextPresets {
    val bodyXS: TextStyleSpec.Base = TextStyleSpec.Base.captionL
}

/** Text styles under "jaltaVia". */
object JaltaViaTextStyles : TextStyleSubsystem(null) {
    override val key: String = "jaltaVia"
}

/** The theme's text style of this field under "jaltaVia", on the preset [preset] picks. */
fun String.textStyles(preset: (JaltaViaTextPresets) -> TextStyleSpec.Base): TextStyle =
    JaltaViaTextStyles.resolveTextStyle(this, preset(JaltaViaTextPresets))

/** The localized accessibility label, or null without a key. */
fun Localization.localizedAccessibility(key: String?): String? = key?.let { localize(it) ?: it }

/** Taps within [millis] of the last handled one are ignored. */
fun View.debounceClick(millis: Long, onClick: (View) -> Unit) = ClickThrottling.setThrottledClickListener(this, millis, onClick)
