/*
 * Contract for a store that loads per-locale translations and looks up strings by key and locale.
 */
package app.localization

import com.allevan.core.localization.recipe.LocalizationConfiguration
import java.io.File
import java.util.Locale

internal interface LocalizationStore {

    val locale: Locale

    val availableLocales: Set<Locale>

    fun getString(key: String, locale: Locale): String?

    fun setLocale(locale: String)

    fun loadLocalizations(configuration: LocalizationConfiguration, filesDir: File)

    /**
     * Matches by language only: asking for en-GB returns a loaded en-US, or null if no loaded
     * locale shares the language.
     */
    fun findLocaleByLanguage(locale: Locale): Locale? {
        return availableLocales.firstOrNull { locale.language == it.language }
    }
}
