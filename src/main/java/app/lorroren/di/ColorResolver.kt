package app.lorroren.di

import container.Container
import parameters.ArgsHolder
import resolution.Resolution
import com.allevan.lorroren.color.Color
import app.theme.ColorProvider

object ColorResolver {
/**
 * Falls back to onError when the repository returns null for keys.
 */
@JvmStatic
fun resolveColor(dependencies: Container, keys: List<String>, onError: Color): Int {
    val color = (Resolution.unwrap(
        dependencies.resolve(ColorProvider::class, Unit, ArgsHolder())
    ) as ColorProvider)
        .getColor(keys)
    // onError is converted to ARGB only on that fallback path.
    return color ?: onError.toArgb()
}
}
