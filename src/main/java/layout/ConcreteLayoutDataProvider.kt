package layout

import app.content3.LocalStorageProperty
import app.content3.UrlParamResolver
import app.serialization.JsonEncodable
import app.settings.layoutSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ConcreteLayoutDataProvider(
    private val storage: UrlParamResolver,
    private val scope: CoroutineScope
) : LayoutDataProvider {

    /**
     * Only the first data added for a position is kept; later adds for an existing position are
     * ignored.
     */
    override fun <T : JsonEncodable<T>> addLayoutData(position: Int, layoutData: T) {
        val stored = storedLayoutData()
        if (position !in stored.getValue())
            // The write runs later on scope, so a read right after adding may not see it yet; there,
            // on the scope's one thread, the position is checked again.
            scope.async {
                val current = stored.getValue()
                if (position !in current)
                    stored.setValue(current + (position to layoutData.encodeToString()))
            }
    }

    override fun <T : JsonEncodable<T>> getLayoutData(
        position: Int,
        deserializer: (String) -> T
    ): T? {
        // Returns null when the position has no entry; exceptions from deserializer propagate.
        return storedLayoutData().getValue()[position]?.let { deserializer(it) }
    }

    // Persisted map of encoded layout data, keyed by position
    fun storedLayoutData(): LocalStorageProperty<Map<Int, String>> =
        layoutSettings(storage.projectStore).layoutDataByPosition

    override fun clear() {
        // Drops the data for every position.
        storedLayoutData().setValue(mapOf())
    }
}
