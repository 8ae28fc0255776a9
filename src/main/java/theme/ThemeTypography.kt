package theme

import com.allevan.lorroren.textstyle.subsystem.TextStyleSubsystem

/** The text styles of the Thuzi screens drawn with Compose. */
object ThemeTypography {

    /** The logout screen's text styles (theme keys under "logout"). */
    val logoutStyles: TextStyleSubsystem = object : TextStyleSubsystem(null) {
        override val key: String get() = "logout"
    }
}
