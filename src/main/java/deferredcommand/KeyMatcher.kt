/*
 * Predicate accepting a registry key whose class is the target class or a subtype of it.
 */
package deferredcommand

import kotlin.reflect.KClass
import app.di.registry.Key

internal class KeyMatcher(private val targetClass: KClass<*>) : (Key) -> Boolean {
    override fun invoke(key: Key): Boolean {
        return targetClass.java.isAssignableFrom(key.klass.java) || key.klass == targetClass
    }
}
