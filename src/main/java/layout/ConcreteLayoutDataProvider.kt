package layout

import app.content3.Storage
import app.content3.StoredProperty
import app.serialization.JsonEncodable
import app.settings.layoutSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ConcreteLayoutDataProvider(
    private val storage: Storage,
    private val scope: CoroutineScope
) : LayoutDataProvider {

    /**
     * Only the first data added for a position is kept; later adds for an existing position are
     * ignored.
     */
    override fun <T : JsonEncodable<T>> addLayoutData(position: Int, layoutData: T) {
        val stored = storedLayoutData()
        if (position !in stored.value)
            // The write runs later on scope, so a read right after adding may not see it yet.
            scope.async {
                stored.value = stored.value + (position to layoutData.encodeToString())
            }
    }

    override fun <T : JsonEncodable<T>> getLayoutData(
        position: Int,
        deserializer: (String) -> T
    ): T? {
        // Returns null when the position has no entry; exceptions from deserializer propagate.
        return storedLayoutData().value[position]?.let { deserializer(it) }
    }

    // Persisted map of encoded layout data, keyed by position
    fun storedLayoutData(): StoredProperty<Map<Int, String>> =
        layoutSettings(storage.preferences).layoutDataByPosition

    override fun clear() {
        // Drops the data for every position.
        storedLayoutData().value = mapOf()
    }
}
