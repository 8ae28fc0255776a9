package app.di.injection

import app.di.registry.BindingScope
import app.di.registry.Key
import app.di.resolver.BindingResolver
import parameters.ArgsHolder
import kotlin.reflect.KClass

/** Registers bindings; factories receive it to resolve their own dependencies. */
interface Injector : BindingResolver {

    fun <T : Any> register(
        createdType: KClass<out T>,
        scope: BindingScope,
        tag: Any,
        factory: (Injector, ArgsHolder) -> T
    ): Key
}
