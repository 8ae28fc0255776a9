package app.ui.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import com.allevan.lorroren.color.Color
import com.allevan.lorroren.color.ColorScope
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import com.allevan.lorroren.textstyle.subsystem.TextStyleSubsystem

/** A colour scope of the generic list's rows and grid cards, as `app/banner/BannerStyles.kt` has the banner's. */
open class ListItemColors(parent: ColorScope?, private val name: String) : ColorScope(parent) {
    override fun scopeName(): String = name

    /** The theme's colour for [key], or [default] when the theme has none. */
    @Composable
    fun color(key: String, default: () -> ComposeColor): ComposeColor =
        resolveColor(key) { default().toArgb().let { Color(it, null) } }
}

/**
 * The generic list's rows, under the list screen's key "list": "list.item.content.{title,subtitle,favoriteIcon}",
 * "list.item.content.image.stroke" and "list.item.content.background.{normal,pressed}".
 */
object ListScreenColors : ListItemColors(null, "list") {
    val item = Item(this)

    class Item(parent: ColorScope) : ListItemColors(parent, "item") {
        val content = Content(this)
    }

    class Content(parent: ColorScope) : ListItemColors(parent, "content") {
        val background = Pressable(this)
        val image = ListItemColors(this, "image")
    }

    /** A row's background, white and light grey while pressed when the theme has none. */
    class Pressable(parent: ColorScope) : ListItemColors(parent, "background") {
        val normal = ComposeColor.White
        val pressed = ComposeColor.LightGray

        @Composable
        fun stateColor(state: String, default: ComposeColor): ComposeColor = color(state) { default }
    }
}

/**
 * A grid card: its own colours "card.standard.palette.{background,border,shadow}", its content's "card.content.label"
 * and its favourite button's "card.content.surface.{background,icon}".
 */
object CardColors : ListItemColors(null, "card") {
    val standard = Standard(this)
    val content = Content(this)

    class Standard(parent: ColorScope) : ListItemColors(parent, "standard") {
        val palette = Palette(this)
    }

    class Palette(parent: ColorScope) : ListItemColors(parent, "palette") {
        @Composable
        fun shadowColor(): ComposeColor = color("shadow") { ComposeColor.Black }
    }

    class Content(parent: ColorScope) : ListItemColors(parent, "content") {
        val surface = ListItemColors(this, "surface")
    }
}

/** Text styles of the generic list's rows ("list.item.{title,subtitle}") and grid cards ("card.label"). */
open class ListItemTextStyles(parent: TextStyleSubsystem?, override val key: String) : TextStyleSubsystem(parent) {
    @Composable
    fun style(field: String, preset: TextStyleSpec.Base): TextStyle = createTextStyle(field, preset)

    object ListScreen : ListItemTextStyles(null, "list") {
        val item = ListItemTextStyles(this, "item")
    }

    object Card : ListItemTextStyles(null, "card")
}
