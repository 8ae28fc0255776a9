package app.files

import java.io.File

/** Writes a downloaded image into [directory] under the URL's last path segment (created if missing); returns the file. */
fun saveImage(bytes: ByteArray, url: String, directory: File): File {
    directory.mkdirs()
    val file = File(directory, url.substringAfterLast("/"))
    file.writeBytes(bytes)
    return file
}
