package app.layout2

import com.allevan.lorroren.color.BackgroundColorScope
import com.allevan.lorroren.color.ColorScope
import com.allevan.lorroren.textstyle.subsystem.TextStyleSubsystem

/** The event pass screen's colours (theme keys under "eventPass") and text styles (under "eventPass.paragraph"). */
object EventPassTheme {

    /** The screen's colours: background, top bar, and its content and card groups. */
    val eventPass: EventPassColors = EventPassColors()

    /** The title and description styles. */
    val paragraphTextStyles: TextStyleSubsystem = object : TextStyleSubsystem(Root) {
        override val key: String get() = "paragraph"
    }

    private object Root : TextStyleSubsystem(null) {
        override val key: String get() = "eventPass"
    }

    class EventPassColors : BackgroundColorScope(null) {
        override fun scopeName(): String = "eventPass"

        /** The texts and the coloured background behind them ("eventPass.content.<key>"). */
        val content: Group = Group("content", this)

        /** The QR code's card ("eventPass.card.<key>"). */
        val card: Group = Group("card", this)
    }

    /** A named colour group inside the screen's colours. */
    class Group(private val name: String, parent: ColorScope) : ColorScope(parent) {
        override fun scopeName(): String = name

        /** The theme key path of [key] in this group. */
        fun keysFor(key: String): List<String> = keyPath(key)
    }
}
