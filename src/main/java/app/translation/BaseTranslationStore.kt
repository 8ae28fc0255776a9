package app.translation

import app.localization.LocalizationStore
import com.allevan.core.localization.recipe.LocalizationConfiguration
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * The localization recipe: a content folder holds `localization.json` (`{defaultLocale, locales}`)
 * and one `<locale>.json` of translations per listed locale; loading puts them in the
 * [LocalizationStore] and makes the default locale current.
 */
open class BaseTranslationStore internal constructor(
    private val jsonParser: Json,
    private val localStorageTranslationRepository: LocalizationStore,
) {

    /** The recipe's name, also the name of its configuration file and of its folder in the app's files. */
    val identifier: String = "localization"

    open suspend fun loadTranslations(file: File) = withContext(Dispatchers.IO) {
        val configuration = jsonParser.decodeFromString(
            LocalizationConfiguration.serializer(),
            File(file, "$identifier.json").readText(),
        )
        localStorageTranslationRepository.loadLocalizations(configuration, file)
        localStorageTranslationRepository.setLocale(configuration.defaultLocale)
    }
}
