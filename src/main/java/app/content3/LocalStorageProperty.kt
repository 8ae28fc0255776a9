/*
 * Caches a stored value in a state flow seeded by a single getter call at construction; writes go
 * through the setter and then update the state, and reads apply the converter.
 */
package app.content3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@Suppress("UNCHECKED_CAST")
class LocalStorageProperty<T>(
    val key: StorageKey,
    private val getter: () -> T,
    private val setter: (T) -> Unit,
    val converter: (Any?) -> Any?,
) {

    private val state = MutableStateFlow(getter())
    /**
     * Consecutive values that convert to equal results are emitted once.
     */
    val flow: Flow<T> = state.map { converter(it) as T }.distinctUntilChanged()

    fun getValue(): T = converter(state.value) as T

    fun setValue(value: T) {
        setter(value)
        state.value = value
    }

    fun get(): T = getValue()

    fun set(value: T) = setValue(value)

    override fun toString(): String = getValue().toString()
}
