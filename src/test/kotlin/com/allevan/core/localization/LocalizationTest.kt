package com.allevan.core.localization

import app.translation.BaseTranslationStore
import dependencies.AppDependencies
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import localization.Localization
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import parameters.ArgsHolder
import resolution.Resolution

@RunWith(RobolectricTestRunner::class)
class LocalizationTest {

    /** The recipe loads a content folder as the content manager hands it over, then texts come from the app's Localization. */
    private fun localization(): Localization {
        val folder = Files.createTempDirectory("content").toFile()
        File(folder, "localization.json").writeText("""{"defaultLocale": "en_GB", "locales": ["en_GB", "fr_FR"]}""")
        File(folder, "en_GB.json").writeText("""{"common.ok": "OK", "common.search": "Search", "menu": {"a": "b"}}""")
        File(folder, "fr_FR.json").writeText("""{"common.ok": "D'accord"}""")
        val container = AppDependencies.instance()
        val recipe = Resolution.unwrap(container.resolve(BaseTranslationStore::class, "recipe", ArgsHolder())) as BaseTranslationStore
        runBlocking { recipe.loadTranslations(folder) }
        return Resolution.unwrap(container.resolve(Localization::class, Unit, ArgsHolder())) as Localization
    }

    @Test
    @Config(qualifiers = "fr-rCA")
    fun deviceLanguageIsUsedWhenTheContentHasItElseTheDefaultLocale() {
        val localization = localization()
        assertEquals("D'accord", localization.localize("common.ok"))
        // Missing in French: the default locale's text, then the key itself.
        assertEquals("Search", localization.localize("common.search"))
        assertEquals("lorroRen.unknown", localization.localize("lorroRen.unknown"))
        assertNull(localization.localize(null))
    }

    @Test
    @Config(qualifiers = "de")
    fun aDeviceLanguageTheContentLacksGetsTheDefaultLocale() {
        assertEquals("OK", localization().localize("common.ok"))
    }
}
