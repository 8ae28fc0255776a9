/*
 * Builds a saver that stores an optional device session as JSON under one key. Passing null does
 * not remove the entry. The nullable serializer writes the text null, and DeviceSessionLoader
 * later decodes that back to null.
 */
package app.storage

import parameters.ArgsHolder
import com.allevan.thuzi.models.DeviceSession
import app.content3.LocalStorage
import app.content3.StorageKey
import resolution.Resolution
import dependencies.AppDependencies
import kotlinx.serialization.StringFormat
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import container.Container

@Suppress("FunctionName")
public fun DeviceSessionSaver(
    localStorage: LocalStorage,
    key: StorageKey
): (DeviceSession?) -> Unit = { session ->
    val container = AppDependencies.instance() as Container
    val args = arrayOf<Any?>()
    val api = Resolution.unwrap(container.resolve(Json::class, "localStorage", ArgsHolder(*args))) as StringFormat
    val value = api.encodeToString(DeviceSession.serializer().nullable, session)
    localStorage.put(key, value)
}
