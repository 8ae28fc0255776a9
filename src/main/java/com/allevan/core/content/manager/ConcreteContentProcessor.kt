package com.allevan.core.content.manager

import app.content.Recipe
import app.content.serializers.ContentProcessor
import app.storage2.StorageManager
import app.zip.ZipEncryptedExtractor
import com.allevan.core.content.archive.ArchiveOpenerException
import java.io.File

/**
 * The steps of a content: open (unpack the encrypted archive into the project's files and read its
 * config.json), process (the recipes whose configuration the content holds), apply (each recipe
 * loads its configuration) and clean (the unpacked files go). Each step records its state.
 */
internal class ConcreteContentProcessor(
    private val storage: StorageManager,
    private val extractor: ZipEncryptedExtractor,
) : ContentProcessor {

    /** Where the content is unpacked: under its project's files, one directory per archive. */
    suspend fun directory(content: Content): File =
        File(storage.getProjectFilesStorage(content.project), "content-${content.archive.file.name}")

    override suspend fun open(content: Content): Content {
        content.recordState(State.Opening())
        val directory = directory(content)
        try {
            directory.deleteRecursively()
            extractor.unZipEncryptedFile(content.archive.file, directory, content.archive.secret)
        } catch (throwable: Throwable) {
            content.recordState(State.OpeningFailed(throwable.toString()))
            throw ArchiveOpenerException.ArchiveOpenException(content.archive, throwable)
        }
        val configuration = try {
            ContentConfiguration.load(directory)
        } catch (throwable: Throwable) {
            content.recordState(State.OpeningFailed(throwable.toString()))
            throw ArchiveOpenerException.MalformedArchiveException(content.archive, throwable)
        }
        content.recordState(State.Opened(configuration.recipes.filter { it.enabled }.map { it.key }.toSet()))
        return content
    }

    override suspend fun process(content: Content, to: Set<Recipe>): Content {
        content.recordState(State.Processing())
        val directory = directory(content)
        // A recipe is processed when the content holds its configuration file.
        val processed = to.filter { File(directory, "${it.name}.json").isFile }
        if (processed.isEmpty() && to.isNotEmpty()) {
            content.recordState(State.ProcessingFailed("No recipe configuration in $directory"))
            throw IllegalStateException("Content $content holds no configuration for ${to.map { it.name }}")
        }
        content.recordState(State.Processed(processed.map { it.key }.toSet()))
        return content
    }

    override suspend fun apply(content: Content, to: Set<Recipe>): Content {
        content.recordState(State.Applying())
        val directory = directory(content)
        try {
            to.forEach { it.loadFromFile(directory) }
        } catch (throwable: Throwable) {
            content.recordState(State.ApplyingFailed(throwable.toString()))
            throw throwable
        }
        content.recordState(State.Applied())
        return content
    }

    override suspend fun clean(content: Content): Content {
        storage.deleteFile(directory(content))
        content.recordState(State.Cleaned())
        return content
    }
}
