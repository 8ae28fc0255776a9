package app.banner

import com.allevan.lorroren.color.ColorScope
import com.allevan.lorroren.color.NamedColorScope
import com.allevan.lorroren.textstyle.subsystem.NamedTextStyles
import com.allevan.lorroren.textstyle.subsystem.TextStyleSubsystem

/** The banner widget's colours under the theme key "bannerWidget", its button's under "bannerWidget.button". */
open class BannerColors private constructor(parent: ColorScope?, name: String) : NamedColorScope(parent, name) {
    companion object : BannerColors(null, "bannerWidget") {
        val button = BannerColors(this, "button")
    }
}

/** The banner widget's text styles under the key "bannerWidget", its button's under "bannerWidget.button". */
open class BannerTextStyles private constructor(parent: TextStyleSubsystem?, key: String) : NamedTextStyles(parent, key) {
    companion object : BannerTextStyles(null, "bannerWidget") {
        val button = BannerTextStyles(this, "button")
    }
}
