/*
 * Restores the persisted content history from history.json in the history's storage files
 * directory, returning an empty PersistedData if the file is missing or cannot be read, parsed or
 * decoded. The text is first parsed into a JsonElement with the history's own settings, then
 * decoded with the Json instance resolved from AppDependencies.
 */
package com.allevan.core.content.manager

import app.serialization.JsonEncodable
import dependencies.AppDependencies
import java.io.File
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import parameters.Parameters
import resolution.Resolution

/**
 * A coroutine whose responsibility is to restore [ConcreteContentHistory.PersistedData].
 */
internal class RestoreDataFileCoroutine(
    private val history: ConcreteContentHistory,
) {

    suspend operator fun invoke(): ConcreteContentHistory.PersistedData {
        val fileName = "history.json"
        val file = File(history.storage.getFilesDirectory(), fileName)

        try {
            if (file.exists()) {
                val element = history.settings.parseToJsonElement(file.readText())
                val json = Resolution.unwrap(
                    AppDependencies.instance().resolve(Json::class, Unit, Parameters(*arrayOf<Any?>()))
                ) as Json

                return try {
                    json.decodeFromJsonElement(ConcreteContentHistory.PersistedData.serializer(), element)
                } catch (e: SerializationException) {
                    AppDependencies.instance().logger.error(
                        "JsonElement decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}"
                    )
                    // The rethrown decoding error is caught by the outer handler below, so it is
                    // logged a second time and the empty fallback is returned.
                    throw e
                }
            }
        } catch (e: Exception) {
            AppDependencies.instance().logger.error("Persisted data could not be restored: ${e.message}")
        }

        return ConcreteContentHistory.PersistedData(LinkedHashSet())
    }
}
