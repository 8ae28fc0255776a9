package app.tabbar

import com.allevan.lorroren.textstyle.subsystem.TextStyle
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import com.allevan.lorroren.textstyle.subsystem.TextStyleSubsystem

/**
 * The tab bar's text styles: its titles ("tabBar.item.normal") and the selected tab's title
 * ("tabBar.item.selected"). The keys are not told by the code; they follow the top bar's.
 */
object TabBarTextStyles : TextStyleSubsystem(null) {
    override val key: String
        get() = "tabBar"

    private object Item : TextStyleSubsystem(TabBarTextStyles) {
        override val key: String
            get() = "item"
    }

    val body: TextStyle
        get() = Item.resolveTextStyle("normal", TextStyleSpec.Base.captionL)

    val selectedBody: TextStyle
        get() = Item.resolveTextStyle("selected", TextStyleSpec.Base.captionL)
}
