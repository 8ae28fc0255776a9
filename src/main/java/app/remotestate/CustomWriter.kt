package app.remotestate

import app.di.container.DependencyContainer
import app.di.dependencyContainer
import app.di.parameters.ArgsHolder
import app.di.resolve.requireDependency
import app.content3.LocalStorage
import app.content3.StorageKey
import com.allevan.core.remotestate.models.CustomRemoteState
import kotlinx.serialization.StringFormat
import kotlinx.serialization.json.Json

class CustomWriter(private val container: LocalStorage, private val key: StorageKey) :
    (CustomRemoteState) -> Unit {
    /**
     * The whole state is encoded and replaces any stored value. Its Json comes from the
     * "localStorage" binding, not the reader's unqualified one.
     */
    override fun invoke(value: CustomRemoteState) {
        container.put(
            key,
            (requireDependency(
                (dependencyContainer() as DependencyContainer)
                    .get(Json::class, "localStorage", ArgsHolder(*arrayOf<Any?>()))
            ) as StringFormat).encodeToString(
                CustomRemoteState.serializer(),
                value
            )
        )
    }
}
