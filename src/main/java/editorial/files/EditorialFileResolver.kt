/*
 * Resolves editorial page names to file URIs inside a directory set at runtime, using the
 * localized name when the service provides one. It returns null while no directory is set or when
 * that file does not exist.
 */
package editorial.files

import android.net.Uri
import localization.Localization as LocalizationService
import java.io.File

class EditorialFileResolver(
    private val localizationService: LocalizationService,
) : EditorialFiles {
    private var directory: String? = null

    override fun setDirectory(directory: String?) {
        this.directory = directory
    }

    override fun resolveFile(editorialPageFileName: String): Uri? {
        return directory?.let { path ->
            File(
                path,
                localizationService.localize(editorialPageFileName) ?: editorialPageFileName
            ).takeIf { it.exists() }?.let { Uri.fromFile(it) }
        }
    }
}
