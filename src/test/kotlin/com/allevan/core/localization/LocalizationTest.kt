/*
 * Checks which texts the app's Localization returns for a device locale set through Robolectric
 * qualifiers. Content declaring a default of en_GB plus fr_FR is applied first, then Localization
 * is resolved from the container.
 */
package com.allevan.core.localization

import dependencies.AppDependencies
import localization.Localization
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import parameters.ArgsHolder
import resolution.Resolution
import testcontent.applyProjectContent

@RunWith(RobolectricTestRunner::class)
class LocalizationTest {

    /** A content with the Localization recipe is applied through the content repository, then texts come from the app's Localization. */
    private fun localization(): Localization {
        // config.json enables the Localization recipe at version 1. Each locale file maps keys to
        // texts, and the French file has only common.ok.
        applyProjectContent(files = mapOf(
            "config.json" to """{"recipes":[{"key":{"name":"Localization","version":1},"enabled":true}]}""",
            "localization.json" to """{"defaultLocale": "en_GB", "locales": ["en_GB", "fr_FR"]}""",
            "en_GB.json" to """{"common.ok": "OK", "common.search": "Search", "menu": {"a": "b"}}""",
            "fr_FR.json" to """{"common.ok": "D'accord"}""",
        ))
        // Resolved only after the content is applied, so the instance reflects that content.
        return Resolution.unwrap(AppDependencies.instance().resolve(Localization::class, Unit, ArgsHolder())) as Localization
    }

    /**
     * fr-rCA is French in Canada. The content has fr_FR but no fr_CA, so the French text is
     * expected from a language match alone.
     */
    @Test
    @Config(qualifiers = "fr-rCA")
    fun deviceLanguageIsUsedWhenTheContentHasItElseTheDefaultLocale() {
        val localization = localization()
        assertEquals("D'accord", localization.localize("common.ok"))
        // Missing in French: the default locale's text, then the key itself.
        assertEquals("Search", localization.localize("common.search"))
        assertEquals("lorroRen.unknown", localization.localize("lorroRen.unknown"))
        // A null key gives null rather than a text.
        assertNull(localization.localize(null))
    }

    /**
     * No German locale is in the content, so the default en_GB text "OK" is expected.
     */
    @Test
    @Config(qualifiers = "de")
    fun aDeviceLanguageTheContentLacksGetsTheDefaultLocale() {
        assertEquals("OK", localization().localize("common.ok"))
    }
}
