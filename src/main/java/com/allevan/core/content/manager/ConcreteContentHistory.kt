/*
 * Keeps a set of processed Content records, a forced content and a current project name in one
 * in-memory PersistedData object, mirrored as JSON in a history file in the storage files
 * directory. The record is loaded once, blocking, when the instance is built. Each mutator changes
 * that object and then rewrites the whole file. setLatestContent also pushes the content into a
 * state flow and its project into a shared flow. File content that cannot be decoded is logged and
 * replaced by an empty record.
 */
package com.allevan.core.content.manager

import dependencies.AppDependencies
import app.content.serializers.ContentManager
import container.Container
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import app.serialization.JsonEncodable
import app.storage2.StorageManager
import java.io.File

internal class ConcreteContentHistory(
    internal val storage: StorageManager,
    internal val settings: Json,
) : ContentManager {

    companion object {
        private const val HISTORY_JSON_FILE_NAME = "history.json"
    }

    private val contentState = MutableStateFlow<Content?>(null)
    /**
     * Replay of 1 lets a collector that subscribes late still receive the last project passed
     * through setLatestContent.
     */
    private val publishingContent = MutableSharedFlow<String?>(1)

    override val contentsFlow: MutableStateFlow<Content?> get() = contentState
    override val scope: MutableSharedFlow<String?> get() = publishingContent

    /**
     * runBlocking makes construction wait on file I/O on the calling thread; every other member
     * reads or mutates this single object.
     */
    private val persisted: PersistedData = runBlocking {
        restoreData()
    }

    // region Content
    override suspend fun processContent(content: Content) {
        // Set membership follows Content.equals, so a content whose version, schema, project and
        // type match one already stored leaves the set unchanged, yet the file is still rewritten.
        persisted.contents += content
        saveHistory()
    }
    // endregion

    // region Content History
    override val currentContent: Content?
        get() = persisted.forcedContent

    override val version: String? get() = persisted.currentProject

    override val latestContent: Content? get() = contentsFlow.value

    override val allContents: Set<Content> get() = persisted.contents

    override fun setLatestContent(content: Content?) {
        persisted.currentProject = content?.project
        // The file is written before the flows are updated, so collectors see the new content only
        // after the save returns.
        runBlocking {
            saveHistory()
        }

        contentState.value = content
        publishingContent.tryEmit(content?.project)
    }

    override fun publishContent(content: Content?) {
        persisted.forcedContent = content
        runBlocking {
            saveHistory()
        }
    }
    // endregion

    // region History Management
    private suspend fun restoreData(): PersistedData {
        val filesDirectory = storage.getFilesDirectory()
        val historyFile = File(filesDirectory, HISTORY_JSON_FILE_NAME)
        // createNewFile does nothing when the file exists; on a first run it creates an empty
        // file, which readText then returns as empty.
        historyFile.createNewFile()

        // An empty file decodes as this empty record, encoded through JsonEncodable.
        val defaultJson = PersistedData(mutableSetOf()).encodeToString()
        val content = historyFile.readText().ifEmpty {
            defaultJson
        }

        var persisted = try {
            settings.decodeFromString(PersistedData.serializer(), content)
        } catch (error: Exception) {
            (AppDependencies.instance as Container).logger.error("Content History is outdated: $error")
            null
        }

        // After a decode failure, an empty record is written over the file, so the earlier history
        // is discarded.
        if (persisted == null) {
            persisted = PersistedData(mutableSetOf())
            historyFile.writeText(persisted.encodeToString())
        }

        return persisted
    }

    /**
     * Re-encodes and rewrites the full record on every call. Write errors are only logged, so
     * memory and file can differ afterwards.
     */
    override suspend fun saveHistory() {
        val content = persisted.encodeToString()
        val filesDirectory = storage.getFilesDirectory()
        val historyFile = File(filesDirectory, HISTORY_JSON_FILE_NAME)
        historyFile.createNewFile()

        try {
            historyFile.writeText(content)
        } catch (error: Exception) {
            (AppDependencies.instance as Container).logger.error("Persisted data could not be saved: ${error.message}")
        }
    }

    /**
     * contents is returned directly by allContents, forcedContent backs currentContent, and
     * currentProject backs version.
     */
    @Serializable
    internal data class PersistedData(
        val contents: MutableSet<Content>,
        var forcedContent: Content? = null,
        var currentProject: String? = null,
    ) : JsonEncodable<PersistedData> {
        override fun getSerializer(): KSerializer<PersistedData> {
            return serializer()
        }
    }
    // endregion
}
