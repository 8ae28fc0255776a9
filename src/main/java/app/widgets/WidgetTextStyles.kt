package app.widgets

import com.allevan.lorroren.textstyle.subsystem.TextStyleSubsystem

/**
 * The text styles of the widgets, under the theme key "widgets" and then the widget kind's own key
 * (widgets.text.text, widgets.titleSubtitle.title ...).
 */
object WidgetTextStyles {

    /** The root of the widgets' text styles. */
    object Root : TextStyleSubsystem(null) {
        override val key: String get() = "widgets"
    }

    /** The styles of one widget kind, under [key]. */
    open class Kind(override val key: String) : TextStyleSubsystem(Root)

    object Text : Kind("text")

    object TitleSubtitle : Kind("titleSubtitle")

    object TitleCounter : Kind("titleCounter")

    object Setting : Kind("setting")

    object TextOnImage : Kind("textOnImage")

    object ImageCollection : Kind("imageCollection")

    object CardCollection : Kind("cardCollection")

    object AccountSummary : Kind("accountSummary")

    object AccountProfile : Kind("accountProfile")

    object UnregisteredAccount : Kind("unregisteredAccount")
}
