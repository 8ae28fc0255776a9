/*
 * Builds a saver that encodes a list of badges as JSON text and puts it under one key, replacing
 * any earlier value. Each time the saver runs, it resolves the Json instance from the container
 * with the "localStorage" qualifier and uses it as a StringFormat.
 */
package app.storage

import parameters.ArgsHolder
import com.allevan.thuzi.badges.data.Badge
import app.content3.LocalStorage
import app.content3.StorageKey
import resolution.Resolution
import dependencies.AppDependencies
import kotlinx.serialization.StringFormat
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import container.Container

@Suppress("FunctionName")
public fun BadgeSaver(
    localStorage: LocalStorage,
    key: StorageKey
): (List<Badge>) -> Unit = { badges ->
    val container = AppDependencies.instance() as Container
    val args = arrayOf<Any?>()
    val api = Resolution.unwrap(container.resolve(Json::class, "localStorage", ArgsHolder(*args))) as StringFormat
    val value = api.encodeToString(ListSerializer(Badge.serializer()), badges)
    localStorage.put(key, value)
}
