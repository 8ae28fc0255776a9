/*
 * The default colours of a theme, plus optional raw JSON overrides.
 */
package com.allevan.lorroren.color

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class ColorTheme(
    val default: DefaultColors,
    val override: JsonObject? = null,
)
