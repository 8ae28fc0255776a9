/*
 * Builds a saver typed to accept any value. It encodes the value with the nullable String
 * serializer and stores the JSON text under one key. The Json is resolved from the container with
 * the "localStorage" qualifier on each call.
 */
package app.storage

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.builtins.nullable
import parameters.ArgsHolder
import app.content3.LocalStorage
import app.content3.StorageKey
import resolution.Resolution
import dependencies.AppDependencies
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import kotlinx.serialization.json.Json
import container.Container

@Suppress("FunctionName")
public fun StringStoreWriter(
    localStorage: LocalStorage,
    key: StorageKey
): (Any?) -> Unit = { input ->
    val container = AppDependencies.instance() as Container
    val args = arrayOf<Any?>()
    val api = Resolution.unwrap(container.resolve(Json::class, "localStorage", ArgsHolder(*args))) as StringFormat
    @Suppress("UNCHECKED_CAST")
    val value = api.encodeToString(String.serializer().nullable as SerializationStrategy<Any?>, input)
    localStorage.put(key, value)
}
