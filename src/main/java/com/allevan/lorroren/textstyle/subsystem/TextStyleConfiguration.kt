package com.allevan.lorroren.textstyle.subsystem

import app.serialization.JsonEncodable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The content's text styles ("textStyles" recipe): like the colours, a default theme whose
 * `default` gives each preset its style by preset name, and whose `override` is a tree of key
 * paths (screen, part, field) ending in a style.
 */
@Serializable
data class TextStyleConfiguration(
    val defaultTheme: Theme,
) : JsonEncodable<TextStyleConfiguration> {
    override fun getSerializer(): KSerializer<TextStyleConfiguration> = serializer()

    @Serializable
    data class Theme(
        val default: Map<String, TextStyle> = emptyMap(),
        val override: JsonObject? = null,
    )

    /** A style: a preset to start from, its size in sp and its fonts, the first available one used. */
    @Serializable
    data class TextStyle(
        val preset: TextStyleSpec.Base? = null,
        val size: Float? = null,
        val fonts: List<Font> = emptyList(),
    ) {
        /** A font file of the content, by its path inside the content. */
        @Serializable
        data class Font(val name: String)
    }
}
