package locales

import java.util.Locale

/** Locale names of the content ("fr", "fr_FR", "fr-FR") to [Locale]. */
object LocaleUtils {

    fun toLocale(name: String): Locale = Locale.forLanguageTag(name.trim().replace('_', '-'))
}
