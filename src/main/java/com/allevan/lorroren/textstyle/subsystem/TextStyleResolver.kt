package com.allevan.lorroren.textstyle.subsystem

import android.graphics.Typeface
import app.content.BaseRecipe
import dependencies.AppDependencies
import java.io.File
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * The text styles of the content (TextStyleRepository): a key path and a preset give the style to
 * draw. The override of the key path wins, else the content's style of the preset, else the
 * preset's own; then the modifiers are applied in order.
 */
class TextStyleResolver {

    private var configuration: TextStyleConfiguration? = null

    /** Where the content's font files are. */
    private var fontsDirectory: File? = null

    private val typefaces = HashMap<String, Typeface?>()

    fun setConfiguration(configuration: TextStyleConfiguration, fontsDirectory: File?) {
        synchronized(typefaces) {
            typefaces.clear()
            this.configuration = configuration
            this.fontsDirectory = fontsDirectory
        }
    }

    fun resolve(levels: List<String>, fallback: TextStyleSpec.Base, vararg modifiers: TextStyleSpec): TextStyle {
        var style = styleOf(override(levels), fallback)
        for (modifier in modifiers) {
            style = when (modifier) {
                is TextStyleSpec.Base -> styleOf(null, modifier)
                is TextStyle -> style.copy(typeface = modifier.typeface, size = modifier.size)
            }
        }
        return style.copy(modifiers = modifiers.toList())
    }

    /** The preset's style from the content, with the override's size and fonts over it. */
    private fun styleOf(override: TextStyleConfiguration.TextStyle?, fallback: TextStyleSpec.Base): TextStyle {
        val preset = override?.preset ?: fallback
        val default = configuration?.defaultTheme?.default?.get(preset.name)
        val size = override?.size ?: default?.size ?: preset.size
        val typeface = typeface(override?.fonts.orEmpty()) ?: typeface(default?.fonts.orEmpty()) ?: preset.typeface.value
        return TextStyle(preset, emptyList(), typeface, size)
    }

    /**
     * The override at [levels] in the theme's override tree, e.g. ["inbox", "topBar", "title"]
     * gives override.inbox.topBar.title; null when a level is missing or it is no style.
     */
    private fun override(levels: List<String>): TextStyleConfiguration.TextStyle? {
        var level: JsonElement = configuration?.defaultTheme?.override ?: return null
        for (key in levels) {
            level = (level as? JsonObject)?.get(key) ?: return null
        }
        return try {
            BaseRecipe.appJson().decodeFromJsonElement(TextStyleConfiguration.TextStyle.serializer(), level)
        } catch (throwable: Exception) {
            AppDependencies.instance().logger.error("Couldn't extract text style from JsonElement $level", throwable)
            null
        }
    }

    /** The first of [fonts] found in the content's files. */
    private fun typeface(fonts: List<TextStyleConfiguration.TextStyle.Font>): Typeface? = synchronized(typefaces) {
        fonts.firstNotNullOfOrNull { font ->
            typefaces.getOrPut(font.name) {
                File(fontsDirectory ?: return@getOrPut null, font.name).takeIf { it.isFile }?.let {
                    runCatching { Typeface.createFromFile(it) }.getOrNull()
                }
            }
        }
    }
}
