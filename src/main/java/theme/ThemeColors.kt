package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.ColorProvider
import com.allevan.lorroren.color.BackgroundColorScope
import com.allevan.lorroren.color.ColorScope
import com.allevan.lorroren.color.ScreenColorScope
import dependencies.AppDependencies
import dependencies.inject

/** The colours of the Thuzi screens drawn with Compose. */
object ThemeColors {

    /** The badges sheet's colours (theme keys under "badges"; its background tints the sheet's top). */
    val badgesColors: BackgroundColorScope = ScreenColorScope("badges")

    /** The logout screen's colours (theme keys under "logout"). */
    val logoutColors: LogoutColors = LogoutColors()

    class LogoutColors : BackgroundColorScope(null) {
        override fun scopeName(): String = "logout"

        /** The logout button's colours ("logout.button.<key>"). */
        val button: Group = Group("button", this)

        /** The colour of [key] ("logout.<key>"), or [default] when the theme has none. */
        @Composable
        fun color(key: String, default: () -> Color): Color = themeColor(keyPath(key)) ?: default()
    }

    /** A named colour group inside a screen's colours. */
    class Group(private val name: String, parent: ColorScope) : ColorScope(parent) {
        override fun scopeName(): String = name

        @Composable
        fun resolve(key: String, default: () -> Color): Color = themeColor(keyPath(key)) ?: default()
    }

    private fun themeColor(keys: List<String>): Color? =
        AppDependencies.instance().inject<ColorProvider>().getColor(keys)?.let { Color(it) }
}
