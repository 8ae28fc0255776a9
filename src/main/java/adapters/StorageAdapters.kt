package adapters

import app.content3.LoadRemoteStateEntry
import app.content3.LocalStorageProperty
import app.content3.LocalStoragePropertyDelegate
import app.content3.ProjectStorage
import app.content3.PutRemoteStateEntry
import app.content3.StorageGroup
import com.allevan.core.remotestate.RemoteStateEntry

/** The storage groups that other parts of the app read through a project's storage. */
object StorageAdapters {

    /** The remote state entries kept for [storage]'s project ("project/remoteState/..."). */
    @JvmStatic
    fun remoteStateStorage(storage: ProjectStorage): RemoteStateEntryStorage = RemoteStateEntryStorage(storage)
}

/** The remote state entries not yet dispatched, kept as one JSON array; empty until some are stored. */
class RemoteStateEntryStorage(parent: ProjectStorage) : StorageGroup("remoteState", parent) {

    val remoteStateEntries: LocalStorageProperty<List<RemoteStateEntry>> by LocalStoragePropertyDelegate<List<RemoteStateEntry>>(
        { key, container -> LoadRemoteStateEntry(container, key) },
        { key, container -> PutRemoteStateEntry(container, key) },
        emptyList(),
        { _, _, value -> value },
    )
}
