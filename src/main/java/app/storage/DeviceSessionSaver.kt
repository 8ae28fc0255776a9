package app.storage

import arguments.ArgsHolder
import com.allevan.thuzi.models.DeviceSession
import app.content3.LocalStorage
import app.content3.StorageKey
import app.core.ConsoleLogger
import injection.AppDependencies
import kotlinx.serialization.StringFormat
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import registry.Container

@Suppress("FunctionName")
public fun DeviceSessionSaver(
    localStorage: LocalStorage,
    key: StorageKey
): (DeviceSession?) -> Unit = { session ->
    val container = AppDependencies.module() as Container
    val args = arrayOf<Any?>()
    val api = ConsoleLogger.verify(container.resolve(Json::class, "localStorage", ArgsHolder(*args))) as StringFormat
    val value = api.encodeToString(DeviceSession.serializer().nullable, session)
    localStorage.put(key, value)
}
