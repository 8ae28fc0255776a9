/*
 * Loads a colours JSON through the container's "recipe" ColorRecipe. It then checks ColorProvider
 * lookups by key path and the global ColorScope.defaultColors, in light and night modes. Each test
 * loads before asserting, because the defaults are global. The override test writes its file into
 * the app's files directory and loads through ColorRecipeOverride instead.
 */
package com.allevan.lorroren.color

import app.theme.ColorProvider
import dependencies.AppDependencies
import dependencies.inject
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import recipes.ColorRecipe
import recipes.ColorRecipeOverride
import android.content.Context

@RunWith(RobolectricTestRunner::class)
class ThemeColorsTest {

    /**
     * Colours are written as RRGGBBAA and read back as ARGB ints. Background.primary and the
     * override's top bar background have light and dark variants; the override's title value does
     * not decode.
     */
    private val colors = """
        {"defaultTheme": {
          "default": {
            "statusBar": {"light": "DARK", "dark": "LIGHT"},
            "base": {"background": {"light": "#FFFFFFFF"}},
            "background": {"primary": {"light": "#102030FF", "dark": "#000000FF"}},
            "topBar": {"background": {"light": "#111111FF"}, "title": {"light": "#222222FF"}, "item": {"light": "#333333FF"}},
            "labels": {"regular": {"light": "#444444FF"}}, "backgrounds": {"neutral": {"light": "#555555FF"}}, "highlights": {"accent": {"light": "#666666FF"}},
              "text": {"primary": {"light": "#777777FF"}, "secondary": {"light": "#888888FF"}, "accent": {"light": "#999999FF"}}
          },
          "override": {
            "screen": {"topBar": {"background": {"light": "#FF0000FF", "dark": "#00FF00FF"},
                                  "title": {"light": "not a colour"}}}
          }
        }}
    """.trimIndent()

    /** Loads the colours the way the content does: through the "recipe" binding's file. */
    private fun loadTheme(): ColorProvider {
        // The colour recipe bound under the name "recipe".
        val recipe: ColorRecipe = AppDependencies.instance().inject("recipe")
        val file = File.createTempFile("colors", ".json").apply { writeText(colors) }
        // Blocks until the file is loaded, so the provider injected next already holds the theme.
        runBlocking { recipe.loadFromFile(file) }
        return AppDependencies.instance().inject()
    }

    @Test
    fun themeDefaultsAndOverridesComeFromTheColorsRecipe() {
        val provider = loadTheme()
        // #102030FF moves its alpha to the front: 0xFF102030.
        assertEquals(0xFF102030.toInt(), ColorScope.defaultColors.background.primary.toArgb())
        assertEquals(DefaultColors.StatusBar.Style.DARK, ColorScope.defaultColors.statusBar.light)
        assertEquals(0xFFFF0000.toInt(), provider.getColor(listOf("screen", "topBar", "background")))
        // A missing level or an undecodable colour gives no override.
        assertNull(provider.getColor(listOf("screen", "bottomBar", "background")))
        // An undecodable value gives null rather than an error.
        assertNull(provider.getColor(listOf("screen", "topBar", "title")))

        // A screen's top bar takes the override of its key path, else the theme's top bar default.
        val topBar = TopBarColorScope(object : BackgroundColorScope(null) { override fun scopeName() = "screen" })
        // The "screen" scope's path finds the override's red background.
        assertEquals(0xFFFF0000.toInt(), topBar.backgroundColor)
        // The override has no item colour, so the top bar default "#333333FF" applies, giving
        // 0xFF333333.
        assertEquals(0xFF333333.toInt(), topBar.itemColor)
    }

    @Test
    @Config(qualifiers = "night")
    fun darkModeTakesTheDarkVariant() {
        val provider = loadTheme()
        // The "night" qualifier selects the dark variant: "#00FF00FF" becomes 0xFF00FF00.
        assertEquals(0xFF00FF00.toInt(), provider.getColor(listOf("screen", "topBar", "background")))
        assertEquals(0xFF000000.toInt(), ColorScope.defaultColors.background.primary.toArgb())
    }

    @Test
    fun theOverrideReadsTheAppsOwnColoursFile() {
        val override: ColorRecipeOverride = AppDependencies.instance().inject("recipeOverride")
        val context: Context = AppDependencies.instance().inject()
        // Writes the colours, with primary changed to #405060FF, into the file named by the
        // override's fileName.
        File(context.filesDir, "${override.fileName}.json").writeText(colors.replace("#102030FF", "#405060FF"))
        // The argument names no existing file, yet the assertion below expects the colour from the
        // files-directory file.
        runBlocking { override.loadFromFile(File("/nonexistent")) }
        assertEquals(0xFF405060.toInt(), ColorScope.defaultColors.background.primary.toArgb())
    }
}
