package app.content3

import kotlin.reflect.KProperty

/**
 * A [LocalStorageProperty] of a [ProjectStorage], stored under the property's name in that storage's
 * scope; built on first use, with the getter and setter made for its key and container.
 */
@Suppress("UNCHECKED_CAST")
class LocalStoragePropertyDelegate<T>(
    private val getter: (StorageKey, LocalStorage) -> () -> Any?,
    private val setter: (StorageKey, LocalStorage) -> (T) -> Unit,
    val default: T,
    private val transform: (ProjectStorage, StorageKey, T) -> T,
) {

    private var property: LocalStorageProperty<T>? = null

    operator fun getValue(thisRef: ProjectStorage, property: KProperty<*>): LocalStorageProperty<T> =
        this.property ?: synchronized(this) {
            this.property ?: run {
                val key = thisRef.keyOf(property.name)
                val container = thisRef.localStorageContainer
                LocalStorageProperty(
                    key,
                    { (getter(key, container)() ?: default) as T },
                    { value: T -> setter(key, container)(value) },
                    { value -> transform(thisRef, key, value as T) },
                ).also { this.property = it }
            }
        }
}
