package app.delegates

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property that computes its value on first read unless a value was set before; a set value
 * always wins. An initializer giving null leaves the property unset and the read throws.
 */
class LazyProxy<T : Any>(private val initializer: () -> T?) : ReadWriteProperty<Any?, T> {

    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        value?.let { return it }
        return (initializer() ?: throw IllegalStateException("${property.name} has no value"))
            .also { value = it }
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
}
