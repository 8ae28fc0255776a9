package com.allevan.lorroren.color

import theme.providers.ColorSerializer
import kotlinx.serialization.Serializable

/**
 * A type of color contains the light and dark theme version of the color.
 */
@Serializable(with = ColorSerializer::class)
data class Color(
    val light: Int,
    val dark: Int?
)
