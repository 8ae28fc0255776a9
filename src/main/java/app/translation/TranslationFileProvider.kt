package app.translation

import android.content.Context
import java.io.File

/** A translation store whose files are kept in the app's own files, in the folder named [storageIdentifier]. */
interface TranslationFileProvider {

    val storageIdentifier: String

    fun translationFile(context: Context): File = File(context.filesDir, storageIdentifier)
}
