package localization

import android.content.Context
import app.localization.LocalizationStore
import java.util.Locale

/**
 * The app's texts: a content key is looked up in the translations the localization recipe loaded,
 * for the device's preferred locale when the content has it (same language counts), else for the
 * store's locale (the content's default). A key without a translation is shown as it is.
 */
class Localization internal constructor(
    private val context: Context,
    private val store: LocalizationStore,
) {

    /** The loaded locale the texts are taken from. */
    val locale: Locale
        get() {
            val available = store.availableLocales
            val preferred = context.resources.configuration.locales
            for (index in 0 until preferred.size()) {
                val candidate = preferred[index]
                if (candidate in available) return candidate
                store.findLocaleByLanguage(candidate)?.let { return it }
            }
            return store.locale
        }

    /** The translation of [key], the key itself when there is none, null for a null key. */
    fun localize(key: String?): String? {
        if (key == null) return null
        return store.getString(key, locale) ?: store.getString(key, store.locale) ?: key
    }
}
