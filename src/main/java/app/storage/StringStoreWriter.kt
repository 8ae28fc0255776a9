package app.storage

import arguments.ArgsHolder
import app.content3.LocalStorage
import app.content3.StorageKey
import app.core.ConsoleLogger
import injection.AppDependencies
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import kotlinx.serialization.json.Json
import descriptors.h_2
import registry.Container

@Suppress("FunctionName")
public fun StringStoreWriter(
    localStorage: LocalStorage,
    key: StorageKey
): (Any?) -> Unit = { input ->
    val container = AppDependencies.module() as Container
    val args = arrayOf<Any?>()
    val api = ConsoleLogger.verify(container.resolve(Json::class, "localStorage", ArgsHolder(*args))) as StringFormat
    @Suppress("UNCHECKED_CAST")
    val value = api.encodeToString(h_2 as SerializationStrategy<Any?>, input)
    localStorage.put(key, value)
}
