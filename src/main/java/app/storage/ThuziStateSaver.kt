package app.storage

import arguments.ArgsHolder
import com.allevan.thuzi.localstorage.ThuziState
import app.content3.LocalStorage
import app.content3.StorageKey
import app.core.ConsoleLogger
import injection.AppDependencies
import kotlinx.serialization.StringFormat
import kotlinx.serialization.json.Json
import registry.Container

@Suppress("FunctionName")
public fun ThuziStateSaver(
    localStorage: LocalStorage,
    key: StorageKey
): (ThuziState) -> Unit = { state ->
    val container = AppDependencies.module() as Container
    val args = arrayOf<Any?>()
    val api = ConsoleLogger.verify(container.resolve(Json::class, "localStorage", ArgsHolder(*args))) as StringFormat
    val value = api.encodeToString(ThuziState.serializer(), state)
    localStorage.put(key, value)
}
