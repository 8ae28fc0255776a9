package app.lorroren.di

import app.di.container.Container
import app.di.parameters.ArgsHolder
import app.di.resolution.resolveTypeOrThrow
import app.ui.color.toArgb
import com.allevan.lorroren.color.Color
import com.allevan.lorroren.color.repository.ColorRepository

/**
 * Falls back to defaultColor when the repository returns null for dependencyInitializers.
 */
fun resolveColor(container: Container, dependencyInitializers: ArrayList<*>?, defaultColor: Color): Int {
    val color = resolveTypeOrThrow<ColorRepository>(
        container.resolve(ColorRepository::class, Unit, ArgsHolder())
    )
        .getColor(dependencyInitializers)
    // defaultColor is converted to ARGB only on that fallback path.
    return color ?: defaultColor.toArgb()
}
