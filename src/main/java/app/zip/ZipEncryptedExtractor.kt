package app.zip

import java.io.File

/**
 * Callers must be in a coroutine or suspend function.
 */
interface ZipEncryptedExtractor {
	/**
	 * @param sourceFile file to unzip
	 * @param targetDir target directory to unzip to
	 * @param password password
	 */
	suspend fun unZipEncryptedFile(
		sourceFile: File,
		targetDir: File,
		password: String
	): Any?
}
