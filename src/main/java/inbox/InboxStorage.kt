package inbox

import app.content3.ContentLoaderRegistry
import provider.StorageProvider
import store.StorageGroup

class InboxConfigurationInstance(
    storageProvider: StorageProvider,
) : StorageGroup("inbox", storageProvider) {

    var offlineItems by ContentLoaderRegistry(
        reader = { key, container -> InboxStorageReader(container, key) },
        writer = { key, container -> InboxStorageWriter(container, key) },
        reset = emptyList(),
        merge = { _, _, newValue -> newValue }
    )
}
