/*
 * Storage group "inbox" holding the offline notification list.
 */
package inbox

import app.content3.LocalStoragePropertyDelegate
import app.content3.ProjectStorage
import app.content3.StorageGroup

class InboxStorage(
    storageProvider: ProjectStorage,
) : StorageGroup("inbox", storageProvider) {

    /**
     * Reads and writes go through InboxStorageReader and InboxStorageWriter; the default is an
     * empty list, and the final lambda passes the new value through unchanged.
     */
    val offlineItems by LocalStoragePropertyDelegate(
        { key, container -> InboxStorageReader(container, key) },
        { key, container -> InboxStorageWriter(container, key) },
        default = emptyList(),
        { _, _, newValue -> newValue }
    )
}
