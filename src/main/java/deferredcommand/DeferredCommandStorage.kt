package deferredcommand

import localstorage.LocalStorageContainer
import localstorage.LocalStorageProperty
import namespaces.LocalStorageNamespace

/**
 * States live in the deferredCommand namespace as one set, and read as empty when nothing is
 * stored.
 */
internal class DeferredCommandStorage(container: LocalStorageContainer) : LocalStorageNamespace("deferredCommand", container) {
    internal val states by states()

    private companion object {
        private fun states() = LocalStorageProperty(
            { key, container -> StateReader(container, key) },
            { key, container -> StateWriter(container, key) },
            default = setOf(),
            { _, _, value -> value },
        )
    }
}
