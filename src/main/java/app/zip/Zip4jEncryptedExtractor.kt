package app.zip

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.lingala.zip4j.ZipFile

/**
 * Unpacks a password-protected (ZipCrypto or AES) zip with zip4j, also a split one whose first
 * part is named `*.zip.001`. Returns the target directory.
 */
class Zip4jEncryptedExtractor : ZipEncryptedExtractor {
	override suspend fun unZipEncryptedFile(sourceFile: File, targetDir: File, password: String): Any? =
		withContext(Dispatchers.IO) {
			targetDir.mkdirs()
			ZipFile(sourceFile, password.toCharArray()).use { it.extractAll(targetDir.absolutePath) }
			targetDir
		}
}
