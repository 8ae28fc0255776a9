/*
 * Builds a saver that JSON-encodes an optional string and stores it under one key. For example,
 * abc is stored as "abc" with quotes, and null is stored as the text null, not removed.
 * StringLoader reverses both cases.
 */
package app.storage

import parameters.ArgsHolder
import app.content3.LocalStorage
import app.content3.StorageKey
import resolution.Resolution
import dependencies.AppDependencies
import kotlinx.serialization.StringFormat
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import container.Container

/**
 * Each call resolves the "localStorage"-qualified Json from the container before encoding.
 */
@Suppress("FunctionName")
public fun StringSaver(
    localStorage: LocalStorage,
    key: StorageKey
): (String?) -> Unit = { str ->
    val container = AppDependencies.instance() as Container
    val args = arrayOf<Any?>()
    val api = Resolution.unwrap(container.resolve(Json::class, "localStorage", ArgsHolder(*args))) as StringFormat
    val value = api.encodeToString(String.serializer().nullable, str)
    localStorage.put(key, value)
}
