package deferredcommand

import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf
import app.di.registry.BindingKey

/**
 * Accepts a binding whose class is the target class or a subclass of it.
 */
private class KeyMatcher(private val targetClass: KClass<*>) : (BindingKey) -> Boolean {
    override fun invoke(key: BindingKey): Boolean {
        return key.klass.isSubclassOf(targetClass) || key.klass == targetClass
    }
}
