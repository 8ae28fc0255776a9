/*
 * Stores the list of in-app review requests as a single JSON string in the project storage group
 * "appReview". Reading a stored string decodes it into the list, and writing encodes the whole
 * list back. The same list serializer serves both directions.
 */
package com.allevan.lorroren.appreview.localstorage

import app.content3.LocalStoragePropertyDelegate
import app.content3.ProjectStorage
import app.content3.StorageGroup
import dependencies.AppDependencies
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import parameters.ArgsHolder
import resolution.Resolution

/**
 * The in-app review requests made in this project ("appReview/requests"), oldest first; empty
 * when none was stored.
 */
class AppReviewSettings(storage: ProjectStorage) : StorageGroup("appReview", storage) {
    val requests by LocalStoragePropertyDelegate<List<AppReviewRequest>>(
        { key, container -> { container.get(key)?.let { json().decodeFromString(serializer, it) } } },
        { key, container -> { value -> container.put(key, json().encodeToString(serializer, value)) } },
        default = emptyList(),
        { _, _, value -> value },
    )

    private companion object {
        val serializer = ListSerializer(AppReviewRequest.serializer())

        // Resolved from the dependency container on every call rather than held, so each read and
        // write uses the Json instance the container gives at that moment.
        fun json() = Resolution.unwrap(AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder())) as Json
    }
}
