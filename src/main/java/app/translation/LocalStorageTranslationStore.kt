/*
 * A translation store tied to an Android context. Parsing and storage come from
 * BaseTranslationStore, while the file it loads is always the one that TranslationFileProvider
 * resolves for that context.
 */
package app.translation

import android.content.Context
import kotlinx.serialization.json.Json
import app.localization.LocalizationStore
import java.io.File

class LocalStorageTranslationStore internal constructor(
    private val context: Context,
    jsonParser: Json,
    localStorageTranslationRepository: LocalizationStore
) : BaseTranslationStore(jsonParser, localStorageTranslationRepository),
    TranslationFileProvider {

    override val storageIdentifier: String = identifier

    override suspend fun loadTranslations(file: File) {
        // The given file is ignored; this store always reads its own file.
        super.loadTranslations(super<TranslationFileProvider>.translationFile(context))
    }
}
