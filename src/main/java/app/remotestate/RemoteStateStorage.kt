/*
 * Groups the remote-state values kept in project storage under the "remoteState" group, each as a
 * property delegate built from a reader, a writer and a default. Messages and dispatches are entry
 * lists that default to empty, custom is a single object, and configuration may be null.
 */
package app.remotestate

import app.content3.LocalStoragePropertyDelegate
import app.content3.ProjectStorage
import app.content3.StorageGroup
import com.allevan.core.recipe.CoreConfiguration
import com.allevan.core.remotestate.RemoteStateEntry
import com.allevan.core.remotestate.models.CustomRemoteState

class RemoteStateStorage(source: ProjectStorage) : StorageGroup("remoteState", source) {

    /**
     * Each delegate receives a reader factory and a writer factory, both built from a key and a
     * container. It also receives a default and a final lambda that ignores its first two
     * arguments and returns the new value.
     */
    internal val messages by LocalStoragePropertyDelegate<List<RemoteStateEntry>>(
        { key, container -> MessagesReader(container, key) },
        { key, container -> MessagesWriter(container, key) },
        emptyList(),
        { _, _, newValue -> newValue }
    )
    internal val dispatches by LocalStoragePropertyDelegate<List<RemoteStateEntry>>(
        { key, container -> DispatchesReader(container, key) },
        { key, container -> DispatchesWriter(container, key) },
        emptyList(),
        { _, _, newValue -> newValue }
    )
    /**
     * One CustomRemoteState instance serves as both the delegate default and CustomReader's
     * fallback, so both paths return the same object.
     */
    internal val custom by CustomRemoteState().let<CustomRemoteState, LocalStoragePropertyDelegate<CustomRemoteState>> { state ->
        LocalStoragePropertyDelegate<CustomRemoteState>(
            { key, container -> CustomReader(container, key, state) },
            { key, container -> CustomWriter(container, key) },
            state,
            { _, _, newValue -> newValue }
        )
    }

    /**
     * The null default matches ConfigurationReader returning null for an absent key.
     */
    internal val configuration by LocalStoragePropertyDelegate<CoreConfiguration.RemoteState?>(
        { key, container -> ConfigurationReader(container, key) },
        { key, container -> ConfigurationWriter(container, key) },
        null,
        { _, _, newValue -> newValue }
    )
}
