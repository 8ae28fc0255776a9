package composition

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color as ComposeColor
import app.lorroren.di.ColorResolver
import com.allevan.lorroren.color.Color
import dependencies.AppDependencies

/**
 * The colour lookup of ColorScope.resolveColor: a key path and its default colour give the colour
 * to draw. By default it asks the theme's overrides through ColorResolver.
 */
val LocalPaddingProvider = staticCompositionLocalOf<(List<String>, () -> Color) -> ComposeColor> {
    { keys, defaultColor ->
        ComposeColor(ColorResolver.resolveColor(AppDependencies.instance(), keys, defaultColor()))
    }
}
