/*
 * Base scope exposing a background colour, looked up under the key path ending in "background",
 * either as an ARGB Int or, inside composition, as a Compose colour.
 */
package com.allevan.lorroren.color

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color as ComposeColor
import dependencies.AppDependencies
import app.lorroren.di.ColorResolver

abstract class BackgroundColorScope(parent: ColorScope?) : ColorScope(parent) {
    val backgroundColor: Int
        get() = ColorResolver.resolveColor(
            dependencies = AppDependencies.instance(),
            keys = keyPath("background"),
            onError = defaultColor
        )

    @Composable
    fun backgroundColorValue(): ComposeColor {
        // Remembered per scope so the fallback lambda stays the same across recompositions, and it
        // reads defaultColor only when it is invoked.
        val defaultColorProvider: () -> Color = remember(this) { { defaultColor } }
        return resolveColor("background", defaultColorProvider)
    }

    open val defaultColor: Color
        get() = defaultColors.base.background
}
