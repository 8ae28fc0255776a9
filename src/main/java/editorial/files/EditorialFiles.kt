/*
 * Contract for setting an editorial directory and resolving page names to URIs.
 */
package editorial.files

import android.net.Uri

interface EditorialFiles {

    fun setDirectory(directory: String?)

    fun resolveFile(editorialPageFileName: String): Uri?
}
