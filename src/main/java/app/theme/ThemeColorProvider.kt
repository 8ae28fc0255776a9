/*
 * Resolves theme colors from the override JSON of the configuration's default theme. getColorJson
 * walks a key path to a JSON object, which is then decoded into OverrideColor or
 * OverrideStatusBar. A missing path or a decode failure yields null, and decode failures are also
 * logged. For colors, night mode prefers the dark value and falls back to the light one.
 */
package app.theme

import com.allevan.lorroren.color.ColorTheme
import com.allevan.lorroren.color.ColorsConfiguration
import com.allevan.lorroren.color.DefaultColors
import com.allevan.lorroren.color.OverrideColor
import com.allevan.lorroren.color.OverrideStatusBar
import analytics2.Logger
import android.content.res.Configuration
import app.colors.parseHexColor
import dependencies.AppDependencies
import container.Container
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

class ThemeColorProvider : ColorProvider {
    /**
     * Unset until setConfiguration runs, and any lookup before that throws
     * UninitializedPropertyAccessException. A later call replaces the theme for all following
     * lookups.
     */
    lateinit var theme: ColorTheme

    override fun setConfiguration(configuration: ColorsConfiguration) {
        theme = configuration.defaultTheme
    }

    override fun getDefaultColors(): DefaultColors {
        return theme.default
    }

    override fun getColor(levels: List<String>): Int? {
        val colorJson: JsonObject = getColorJson(levels) ?: return null
        val color: OverrideColor? = try {
            Json.decodeFromJsonElement(
                OverrideColor.serializer(),
                colorJson,
            )
        } catch (throwable: Throwable) {
            // The logger is reached by casting the dependency instance to Container.
            Logger.error((AppDependencies.instance() as Container).logger, "Couldn't extract color from JsonElement $colorJson")
            return null
        }
        if (color != null) {
            val colorLight: String? = color.light
            // Night mode is read from the app context's current uiMode on each call, so a theme
            // switch changes later results. For example, with dark null and light set, night mode
            // still returns the light color.
            return if (AppDependencies.instance().context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                val colorDark: String? = color.dark
                when {
                    colorDark != null -> colorDark.parseHexColor()
                    colorLight != null -> colorLight.parseHexColor()
                    else -> null
                }
            } else {
                // In day mode the dark value is ignored, even when light is null.
                colorLight?.parseHexColor()
            }
        }
        return null
    }

    override fun getOverrideStatusBar(levels: ArrayList<String>): OverrideStatusBar? {
        val statusBarStyleJson: JsonObject = getColorJson(levels) ?: return null
        val color: OverrideStatusBar? = try {
            Json.decodeFromJsonElement(
                OverrideStatusBar.serializer(),
                statusBarStyleJson,
            )
        } catch (throwable: Throwable) {
            Logger.error((AppDependencies.instance() as Container).logger, "Couldn't extract color style from JsonElement $statusBarStyleJson")
            return null
        }
        return color
    }

    // Walks the theme's override object key by key; null if any level is missing.
    fun getColorJson(levels: List<String>): JsonObject? {
        // With levels ["button", "text"], this reads override["button"]["text"]. Empty levels
        // return the override object itself.
        var currentLevel: JsonObject = theme.override ?: return null
        for (level: String in levels) {
            val currentElement: JsonElement = currentLevel[level] ?: return null
            // jsonObject throws IllegalArgumentException when a level holds a primitive or an
            // array, so only nested objects can be walked.
            currentLevel = currentElement.jsonObject
        }
        return currentLevel
    }
}
