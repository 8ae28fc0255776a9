package textstyle

import androidx.compose.runtime.staticCompositionLocalOf
import com.allevan.lorroren.textstyle.subsystem.TextStyle
import com.allevan.lorroren.textstyle.subsystem.TextStyleResolver
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import dependencies.AppDependencies
import dependencies.inject

/**
 * The text style lookup of TextStyleSubsystem.createTextStyle: a key path, its preset and the
 * modifiers give the style to draw. By default it asks the app's TextStyleResolver.
 */
val shapeProvider = staticCompositionLocalOf<(List<String>, TextStyleSpec.Base, List<TextStyleSpec>) -> TextStyle> {
    { levels, preset, modifiers ->
        AppDependencies.instance().inject<TextStyleResolver>().resolve(levels, preset, *modifiers.toTypedArray())
    }
}
