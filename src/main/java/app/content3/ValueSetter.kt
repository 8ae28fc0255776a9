package app.content3

import app.core.Injection
import fq.AppDependencies
import iq.ArgsHolder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class ValueSetter(
    private val storage: LocalStorage,
    private val key: StorageKey,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        val json = Injection.unwrap(AppDependencies.container.get(Json::class, "localStorage", ArgsHolder())) as Json
        // A null value encodes to "null", which SharedPreferencesStorage and MapStorage treat as
        // removing the key.
        storage.put(key, json.encodeToString(String.serializer() as KSerializer<Any?>, value))
    }
}
