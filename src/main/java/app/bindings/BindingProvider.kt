package app.bindings

import app.di.injection.Injector
import parameters.ArgsHolder
import resolution.Resolution
import kotlin.reflect.KClass

/** Resolves [type] under [tag] from [scope] when invoked (not before), with no arguments: a binding handed over lazily. */
class BindingProvider<T : Any>(
    private val type: KClass<T>,
    private val scope: Injector,
    private val tag: Any,
) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = Resolution.unwrap(scope.resolve(type, tag, ArgsHolder())) as T
}
