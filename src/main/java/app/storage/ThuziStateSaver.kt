/*
 * Builds a saver that encodes a ThuziState as JSON and stores it under one key, overwriting the
 * previous value. The Json is resolved from the container with the "localStorage" qualifier on
 * each call, and ThuziStateLoader reads the value back.
 */
package app.storage

import parameters.ArgsHolder
import com.allevan.thuzi.localstorage.ThuziState
import app.content3.LocalStorage
import app.content3.StorageKey
import resolution.Resolution
import dependencies.AppDependencies
import kotlinx.serialization.StringFormat
import kotlinx.serialization.json.Json
import container.Container

@Suppress("FunctionName")
public fun ThuziStateSaver(
    localStorage: LocalStorage,
    key: StorageKey
): (ThuziState) -> Unit = { state ->
    val container = AppDependencies.instance() as Container
    val args = arrayOf<Any?>()
    val api = Resolution.unwrap(container.resolve(Json::class, "localStorage", ArgsHolder(*args))) as StringFormat
    val value = api.encodeToString(ThuziState.serializer(), state)
    localStorage.put(key, value)
}
