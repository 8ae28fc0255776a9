package app.content3

import av.j_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

@Suppress("UNCHECKED_CAST")
class LocalStorageProperty<T>(
    val key: StorageKey,
    private val getter: () -> T,
    private val setter: (T) -> Unit,
    val converter: ContentKeyMapper,
) {

    /**
     * The getter runs once at construction; later reads use the cached state.
     */
    private val state = MutableStateFlow(getter())
    val flow: Flow<T> = j_2.l(state.map { converter.convert(it) as T })

    fun getValue(): T = converter.convert(state.value) as T

    fun setValue(value: T) {
        // Persist first, so a throwing setter leaves state unchanged.
        setter(value)
        state.value = value
    }

    override fun toString(): String = getValue().toString()
}
