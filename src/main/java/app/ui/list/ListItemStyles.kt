package app.ui.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color as ComposeColor
import com.allevan.lorroren.color.ColorScope
import com.allevan.lorroren.color.NamedColorScope
import com.allevan.lorroren.textstyle.subsystem.NamedTextStyles
import com.allevan.lorroren.textstyle.subsystem.TextStyleSubsystem

/**
 * The generic list's rows, under the list screen's key "list": "list.item.content.{title,subtitle,favoriteIcon}",
 * "list.item.content.image.stroke" and "list.item.content.background.{normal,pressed}".
 */
object ListScreenColors : NamedColorScope(null, "list") {
    val item = Item(this)

    class Item(parent: ColorScope) : NamedColorScope(parent, "item") {
        val content = Content(this)
    }

    class Content(parent: ColorScope) : NamedColorScope(parent, "content") {
        val background = Pressable(this)
        val image = NamedColorScope(this, "image")
    }

    /** A row's background, white and light grey while pressed when the theme has none. */
    class Pressable(parent: ColorScope) : NamedColorScope(parent, "background") {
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
object CardColors : NamedColorScope(null, "card") {
    val standard = Standard(this)
    val content = Content(this)

    class Standard(parent: ColorScope) : NamedColorScope(parent, "standard") {
        val palette = Palette(this)
    }

    class Palette(parent: ColorScope) : NamedColorScope(parent, "palette") {
        @Composable
        fun shadowColor(): ComposeColor = color("shadow") { ComposeColor.Black }
    }

    class Content(parent: ColorScope) : NamedColorScope(parent, "content") {
        val surface = NamedColorScope(this, "surface")
    }
}

/** Text styles of the generic list's rows ("list.item.{title,subtitle}") and grid cards ("card.label"). */
open class ListItemTextStyles(parent: TextStyleSubsystem?, key: String) : NamedTextStyles(parent, key) {
    object ListScreen : ListItemTextStyles(null, "list") {
        val item = ListItemTextStyles(this, "item")
    }

    object Card : ListItemTextStyles(null, "card")
}
