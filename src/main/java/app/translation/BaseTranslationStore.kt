package app.translation

import app.content.Recipe
import app.localization.LocalizationStore
import com.allevan.core.content.recipe.ContentRecipeKey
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
) : Recipe {

    /** The recipe's name, also the name of its configuration file and of its folder in the app's files. */
    val identifier: String = "localization"

    // The key is not told by the code; named after the other recipes, version 1 the first one.
    override val key = ContentRecipeKey(name = "Localization", version = 1)

    override val name: String get() = identifier

    override suspend fun loadFromFile(file: File) {
        loadTranslations(file)
    }

    open suspend fun loadTranslations(file: File) = withContext(Dispatchers.IO) {
        val configuration = jsonParser.decodeFromString(
            LocalizationConfiguration.serializer(),
            File(file, "$identifier.json").readText(),
        )
        localStorageTranslationRepository.loadLocalizations(configuration, file)
        localStorageTranslationRepository.setLocale(configuration.defaultLocale)
    }
}
