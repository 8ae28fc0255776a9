/*
 * Groups deferred-command persistence under the "deferredCommand" storage group, with one states
 * property read by StateReader, written by StateWriter and defaulting to an empty set.
 */
package deferredcommand

import app.content3.LocalStoragePropertyDelegate
import app.content3.ProjectStorage
import app.content3.StorageGroup

internal class DeferredCommandStorage(container: ProjectStorage) : StorageGroup("deferredCommand", container) {
    internal val states by states()

    private companion object {
        private fun states() = LocalStoragePropertyDelegate(
            { key, container -> StateReader(container, key) },
            { key, container -> StateWriter(container, key) },
            default = setOf(),
            { _, _, value -> value },
        )
    }
}
