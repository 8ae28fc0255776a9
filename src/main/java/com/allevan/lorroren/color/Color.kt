package com.allevan.lorroren.color

import android.content.res.Configuration
import dependencies.AppDependencies
import theme.providers.ColorSerializer
import kotlinx.serialization.Serializable

/**
 * A type of color contains the light and dark theme version of the color.
 */
@Serializable(with = ColorSerializer::class)
data class Color(
    val light: Int,
    val dark: Int?
) {
    /** The variant for the app's current night mode; without a dark variant, light is used. */
    fun toArgb(): Int {
        val uiMode = AppDependencies.instance().context.resources.configuration.uiMode
        val night = uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        return if (night) dark ?: light else light
    }
}
