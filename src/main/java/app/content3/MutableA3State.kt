package app.content3

import kotlinx.coroutines.flow.Flow

/** A stored value read and written as `value`, followed by `flow`. */
class MutableA3State<T>(private val property: LocalStorageProperty<T>) {

    var value: T
        get() = property.get()
        set(value) = property.set(value)

    val flow: Flow<T> get() = property.flow
}
