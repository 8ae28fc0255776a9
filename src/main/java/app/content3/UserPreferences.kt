/*
 * Defines the storage section named user under a parent node, with one map property, email.
 * LoadStringMap and PutStringMap persist it, and it defaults to an empty map. putValue updates the
 * map by reading it, adding an entry and writing it back whole.
 */
package app.content3

import node.StorageNode
import section.StorageSection

class UserPreferences(parent: StorageNode) : StorageSection("user", parent) {

    val email: StoredProperty<Map<String, String?>> by ContentLoaderRegistry(
        loaderPropertyFactory = LoaderPropertyFactory(),
        storerPropertyFactory = StorerPropertyFactory.INSTANCE,
        defaultValue = emptyMap(),
        defaultValueMerger = DefaultValueMerger.INSTANCE
    )

    fun putValue(key: PropertyName, value: String) {
        // Reads and writes the whole map, so an entry with the same identifier is replaced. For
        // example, {a=1} plus a to 2 gives {a=2}.
        email.set(email.get() + (key.identifier to value))
    }

    class DefaultValueMerger private constructor() :
        (StorageContext, Map<String, String?>?, Map<String, String?>?) -> Map<String, String?>? {
        override fun invoke(
            context: StorageContext,
            previous: Map<String, String?>?,
            current: Map<String, String?>?
        ): Map<String, String?>? {
            // Ignores previous and returns current unchanged, including when current is null.
            return current
        }

        companion object {
            val INSTANCE = DefaultValueMerger()
        }
    }

    class LoaderPropertyFactory : (StorageKey, LocalStorage) -> () -> Map<String, String?> {
        override fun invoke(key: StorageKey, container: LocalStorage): () -> Map<String, String?> = LoadStringMap(container, key)
    }

    class StorerPropertyFactory private constructor() : (StorageKey, LocalStorage) -> (Map<String, String?>) -> Unit {
        override fun invoke(key: StorageKey, container: LocalStorage): (Map<String, String?>) -> Unit = PutStringMap(container, key)

        companion object {
            val INSTANCE = StorerPropertyFactory()
        }
    }

}
