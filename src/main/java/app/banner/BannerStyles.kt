package app.banner

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import com.allevan.lorroren.color.Color
import com.allevan.lorroren.color.ColorScope
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import com.allevan.lorroren.textstyle.subsystem.TextStyleSubsystem

/** The banner widget's colours under the theme key "bannerWidget", its button's under "bannerWidget.button". */
open class BannerColors private constructor(parent: ColorScope?, private val name: String) : ColorScope(parent) {
    override fun scopeName(): String = name

    /** The theme's colour for [key], or [default] when the theme has none. */
    @Composable
    fun color(key: String, default: () -> ComposeColor): ComposeColor =
        resolveColor(key) { default().toArgb().let { Color(it, null) } }

    companion object : BannerColors(null, "bannerWidget") {
        val button = BannerColors(this, "button")
    }
}

/** The banner widget's text styles under the key "bannerWidget", its button's under "bannerWidget.button". */
open class BannerTextStyles private constructor(parent: TextStyleSubsystem?, override val key: String) : TextStyleSubsystem(parent) {
    @Composable
    fun textStyle(field: String, preset: TextStyleSpec.Base): TextStyle = createTextStyle(field, preset)

    companion object : BannerTextStyles(null, "bannerWidget") {
        val button = BannerTextStyles(this, "button")
    }
}
