package app.remotestate

import app.di.container.DependencyContainer
import app.di.dependencyContainer
import app.di.parameters.ArgsHolder
import app.di.resolve.requireDependency
import app.content3.LocalStorage
import app.content3.StorageKey
import com.allevan.core.remotestate.RemoteStateEntry
import kotlinx.serialization.StringFormat
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class DispatchesWriter(private val container: LocalStorage, private val key: StorageKey) :
    (List<RemoteStateEntry>) -> Unit {
    /**
     * The whole list replaces the stored value, and an empty list becomes "[]". The Json comes
     * from the "localStorage" binding, not the reader's unqualified one.
     */
    override fun invoke(value: List<RemoteStateEntry>) {
        container.put(
            key,
            (requireDependency(
                (dependencyContainer() as DependencyContainer)
                    .get(Json::class, "localStorage", ArgsHolder(*arrayOf<Any?>()))
            ) as StringFormat).encodeToString(
                ListSerializer(RemoteStateEntry.serializer()),
                value
            )
        )
    }
}
