/*
 * Extracts one entry of a zip archive, which may be split, to a path resolved under the
 * extractor's target directory. A split-aware reader is wrapped in a password-aware ZipInputStream
 * and positioned on the entry. A directory entry is then created, or a file entry's bytes are
 * streamed into an instrumented file output. Attributes and the modification time are applied
 * afterwards, and the finally block closes every stream that was opened.
 */
package app.zip

import io.sentry.instrumentation.file.SentryFileOutputStream
import net.lingala.zip4j.io.inputstream.ZipInputStream
import net.lingala.zip4j.model.FileHeader
import net.lingala.zip4j.model.Zip4jConfig
import net.lingala.zip4j.model.ZipModel
import net.lingala.zip4j.util.FileUtils
import net.lingala.zip4j.util.UnzipUtil
import net.lingala.zip4j.util.Zip4jUtil
import zip.ZipExtractor
import java.io.FileOutputStream
import java.nio.charset.Charset
import java.nio.file.Files
import java.nio.file.attribute.FileTime

/**
 * 256 KiB, used both as the zip4j read buffer and as the copy buffer.
 */
private const val BUFFER_SIZE = 262144

fun extractZipEntry(
	zipFile: ZipModel,
	zipExtractor: ZipExtractor,
	zipEntry: FileHeader
) {
	val reader = UnzipUtil.createSplitInputStream(zipFile)
	// Both streams are nullable so the finally block can close whichever ones were actually
	// opened.
	var input: ZipInputStream? = null
	var output: FileOutputStream? = null

	try {
		input = ZipInputStream(
			reader,
			zipExtractor.password,
			Zip4jConfig(Charset.defaultCharset(), BUFFER_SIZE)
		)

		// Opens the right split part and seeks to the entry's local header
		reader.prepareExtractionForFileHeader(zipEntry)
		// Reads the entry's local header so that later reads return this entry's data, decrypted
		// with the extractor's password.
		input.getNextEntry(zipEntry)

		val resolvedFilePath = ZipExtractor.resolveTarget(
			zipExtractor = zipExtractor,
			zipEntry = zipEntry,
			basePath = zipExtractor.targetDir.absolutePath,
			path = zipEntry.fileName
		)

		// A directory entry writes no data. It is created only if missing, and a failed mkdirs
		// raises zip4j's ZipException.
		if (zipEntry.isDirectory) {
			if (!resolvedFilePath.exists()) {
				if (!resolvedFilePath.mkdirs()) {
					throw net.lingala.zip4j.exception.ZipException("Could not create directory: $resolvedFilePath")
				}
			}
		} else {
			ZipExtractor.prepare(
				zipExtractor = zipExtractor,
				resolvedFile = resolvedFilePath
			)

			val buffer = ByteArray(BUFFER_SIZE)

			// Assigned before copying begins, so the finally block closes the file even if a write
			// fails.
			output = SentryFileOutputStream.Factory.create(FileOutputStream(resolvedFilePath), resolvedFilePath)
			// A read returns -1 at the end of the entry. Each read yields at most BUFFER_SIZE
			// bytes, so a 600000-byte entry needs at least three writes.
			var readBytes = input.read(buffer, 0, BUFFER_SIZE)

			while (readBytes != -1) {
				output.write(buffer, 0, readBytes)
				readBytes = input.read(buffer, 0, BUFFER_SIZE)
			}
		}

		// Runs for both directories and files.
		try {
			val targetPath = resolvedFilePath.toPath()
			FileUtils.setFileAttributes(targetPath, zipEntry.externalFileAttributes)

			// Only a positive timestamp is applied, and only to a path that exists.
			if (zipEntry.lastModifiedTime > 0 && Files.exists(targetPath)) {
				try {
					Files.setLastModifiedTime(
						targetPath,
						FileTime.fromMillis(Zip4jUtil.dosToExtendedEpochTme(zipEntry.lastModifiedTime))
					)
				} catch (e: Exception) {
					// The entry is already extracted; a missing timestamp is tolerated
				}
			}
		} catch (e: NoSuchMethodError) {
			// Runtimes without the NIO file API fall back to java.io
			resolvedFilePath.setLastModified(
				Zip4jUtil.dosToExtendedEpochTme(zipEntry.lastModifiedTime)
			)
		}
	} finally {
		reader.close()
		input?.close()
		output?.close()
	}
}
