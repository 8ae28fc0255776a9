package app.remotestate

import app.storage.StorageNamespace
import com.allevan.core.localstorage.ContentSource
import com.allevan.core.localstorage.LocalStorageProperty
import com.allevan.core.remotestate.models.CustomRemoteState

class RemoteStateStorage(source: ContentSource) : StorageNamespace("remoteState", source) {

    /**
     * Reads as an empty list when nothing is stored, and the last lambda stores the new value
     * unchanged; dispatches behaves the same way.
     */
    internal var messages by LocalStorageProperty(
        { key, container -> MessagesReader(container, key) },
        { key, container -> MessagesWriter(container, key) },
        emptyList(),
        { _, _, newValue -> newValue }
    )
    internal var dispatches by LocalStorageProperty(
        { key, container -> DispatchesReader(container, key) },
        { key, container -> DispatchesWriter(container, key) },
        emptyList(),
        { _, _, newValue -> newValue }
    )
    /**
     * A single CustomRemoteState instance serves as both the property default and the reader's
     * fallback when nothing is stored.
     */
    internal var custom by CustomRemoteState().let { state ->
        LocalStorageProperty(
            { key, container -> CustomReader(container, key, state) },
            { key, container -> CustomWriter(container, key) },
            state,
            { _, _, newValue -> newValue }
        )
    }

    /**
     * Defaults to null; a stored JSON null also reads back as null.
     */
    internal var configuration by LocalStorageProperty(
        { key, container -> ConfigurationReader(container, key) },
        { key, container -> ConfigurationWriter(container, key) },
        null,
        { _, _, newValue -> newValue }
    )
}
