package app.di.resolver

import app.di.registry.Key
import parameters.ArgsHolder
import kotlin.reflect.KClass

/** Looks up bindings; a key with no binding resolves to the key paired with null. */
interface BindingResolver {

    fun <T : Any> resolve(createdType: KClass<T>, tag: Any, args: ArgsHolder): Pair<Key, T?>

    fun filterKeys(filter: (Key) -> Boolean): List<Key>
}
