/*
 * Reads one JSON translation file per configured locale name from a directory. It caches each file
 * per locale as flat strings, taken from top-level primitives, and as named groups, taken from
 * top-level objects. Lookups read only the flat strings. The current locale starts from the
 * dependency container and changes only through setLocale, whatever has been loaded.
 */
package app.localization

import com.allevan.core.localization.recipe.LocalizationConfiguration
import container.Container
import dependencies.AppDependencies
import java.io.File
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import locales.LocaleUtils

internal class JsonLocalizationStore(
    private val json: Json
) : LocalizationStore {

    private val localizedStrings = mutableMapOf<Locale, Map<String, String>>()
    private val localizedGroups = mutableMapOf<Locale, Map<String, Map<String, String>>>()

    override var locale: Locale = (AppDependencies.instance as Container).locale
        internal set

    override val availableLocales: Set<Locale>
        get() = localizedStrings.keys

    override fun loadLocalizations(configuration: LocalizationConfiguration, filesDir: File) {
        // Every file is read before any is parsed, so a missing file throws before either cache
        // changes. A parse failure in a later file leaves earlier locales already replaced.
        val files = LinkedHashMap<Locale, String>()
        for (name in configuration.locales) {
            files[LocaleUtils.toLocale(name)] = File(filesDir, "$name.json").readText()
        }
        files.forEach { (locale, text) ->
            val translations = json.parseToJsonElement(text).jsonObject.toMap()
            val strings = extractStrings(translations)
            val groups = extractGroups(translations)
            localizedStrings[locale] = strings
            localizedGroups[locale] = groups
        }
    }

    /**
     * Returns null when the locale was never loaded or the key is missing.
     */
    override fun getString(key: String, locale: Locale): String? {
        return localizedStrings[locale]?.get(key)
    }

    override fun setLocale(locale: String) {
        this.locale = LocaleUtils.toLocale(locale)
    }

    /**
     * For {"title":"Hi","menu":{"open":"Open"}} this keeps title→Hi, while extractGroups keeps
     * menu→{open→Open}; arrays fall into neither view.
     */
    private fun extractStrings(translations: Map<String, JsonElement>): Map<String, String> {
        return translations
            .filterValues { it is JsonPrimitive }
            .mapValues { it.value.jsonPrimitive.content }
    }

    /**
     * Each group member must be a primitive, since jsonPrimitive throws on a nested object or
     * array.
     */
    private fun extractGroups(translations: Map<String, JsonElement>): Map<String, Map<String, String>> {
        return translations
            .filterValues { it is JsonObject }
            .mapValues { group ->
                group.value.jsonObject.toMap().mapValues { it.value.jsonPrimitive.content }
            }
    }
}
