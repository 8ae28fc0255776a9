/*
 * Checks that text styles written into a content file and loaded through the container's "recipe"
 * binding come out of EmptyTextStyle with the expected sizes, presets and typefaces. Each test
 * must call loadTextStyles first, so that resolution sees the file's "default" presets and the
 * "inbox" overrides. Resolution takes a path under the subsystem's key and a fallback preset, and
 * can take a further style that is applied last. The first test also applies a resolved style to a
 * real TextView and checks the pixel size.
 */
package com.allevan.lorroren.textstyle.subsystem

import android.graphics.Typeface
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.emptystate.EmptyTextStyle
import app.textstyle.applyTextStyle
import dependencies.AppDependencies
import dependencies.inject
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import recipes.TextStyleRecipe

@RunWith(RobolectricTestRunner::class)
class TextStylesTest {

    /**
     * Content styles: "default" maps preset names to sizes and fonts, and "override" maps
     * subsystem key, then group, then element name to a style. bodyS names a font file the tests
     * never provide, so its loading has to fall back.
     */
    private val textStyles = """
        {"defaultTheme": {
          "default": {"headlineM": {"size": 21}, "bodyS": {"size": 11, "fonts": [{"name": "missing.ttf"}]}},
          "override": {"inbox": {"empty": {"title": {"size": 30}, "subtitle": {"preset": "bodyS"}}}}
        }}
    """.trimIndent()

    /**
     * Its key "inbox" selects the first level under "override", so the paths resolved below are
     * inbox.empty.title and inbox.empty.subtitle.
     */
    private val inbox = object : TextStyleSubsystem(null) { override val key = "inbox" }

    /** Loads the text styles the way the content does: through the "recipe" binding's file. */
    private fun loadTextStyles() {
        val recipe: TextStyleRecipe = AppDependencies.instance().inject("recipe")
        // createTempFile reserves a unique name, and delete followed by mkdirs turns that name
        // into an empty directory for the content file.
        val directory = File.createTempFile("content", "").apply { delete(); mkdirs() }
        // The recipe reads the file named after its own name plus ".json" from the directory it is
        // given.
        File(directory, "${recipe.name}.json").writeText(textStyles)
        // Blocks until the load has finished, so the resolutions that follow see the new styles.
        runBlocking { recipe.loadFromFile(directory) }
    }

    @Test
    fun textStylesFromTheContentResolveThroughTheContainer() {
        loadTextStyles()
        // inbox.empty.title overrides the size with 30, so the fallback preset headlineM (21 in
        // the content) loses.
        val title = EmptyTextStyle(inbox).resolveTextStyle("title", TextStyleSpec.Base.headlineM)
        assertEquals(30f, title.size)

        val view = TextView(RuntimeEnvironment.getApplication())
        view.applyTextStyle(title)
        // textSize is in pixels, and the style's size is applied as scaled pixels: 30 ×
        // scaledDensity, within 0.01.
        assertEquals(30f * view.resources.displayMetrics.scaledDensity, view.textSize, 0.01f)
    }

    @Test
    fun anOverrideNamesAPresetElseThePresetsContentStyleElseItsOwn() {
        loadTextStyles()
        val empty = EmptyTextStyle(inbox)
        // The override's preset, with that preset's content size; its missing font falls back.
        val subtitle = empty.resolveTextStyle("subtitle", TextStyleSpec.Base.headlineM)
        // The subtitle override names preset bodyS, which replaces the headlineM fallback.
        assertEquals(TextStyleSpec.Base.bodyS, subtitle.preset)
        // The size comes from the content's bodyS entry (11), not from the built-in bodyS preset.
        assertEquals(11f, subtitle.size)
        // Since "missing.ttf" cannot be loaded, the typeface is the very same object as the
        // built-in bodyS typeface.
        assertSame(TextStyleSpec.Base.bodyS.typeface.value, subtitle.typeface)
        // No override at this path: the content's style of the preset; no content style: the preset's.
        assertEquals(21f, empty.resolveTextStyle("other", TextStyleSpec.Base.headlineM).size)
        // captionS has no entry under "default", so both size and typeface come from the built-in
        // preset.
        val caption = empty.resolveTextStyle("other", TextStyleSpec.Base.captionS)
        assertEquals(TextStyleSpec.Base.captionS.size, caption.size)
        assertEquals(Typeface.NORMAL, caption.typeface.style)
        // A modifier's style comes last.
        assertEquals(30f, empty.resolveTextStyle("other", TextStyleSpec.Base.bodyL, empty.resolveTextStyle("title", TextStyleSpec.Base.bodyL)).size)
    }
}
