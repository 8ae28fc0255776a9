package kq

import app.di.resolver.BindingResolver
import parameters.ArgsHolder
import resolution.Resolution
import kotlin.reflect.KClass

/**
 * A binding not resolved while building its holder: [type] under [tag], resolved from [resolver]
 * at each [get] (a singleton binding gives the same instance every time).
 */
class LazyInstance<T : Any>(
    val type: KClass<T>,
    private val resolver: BindingResolver,
    val tag: Any,
) : () -> T {
    @Suppress("UNCHECKED_CAST")
    fun get(vararg args: Any?): T = Resolution.unwrap(resolver.resolve(type, tag, ArgsHolder(*args))) as T

    /** As a provider (`app.bindings.BindingProvider` in AssemblyBindings): resolved with no arguments. */
    override fun invoke(): T = get()

    companion object {
        /** Java callers' spelling: `LazyInstance.get(handle, args)`. */
        @JvmStatic
        fun get(handle: LazyInstance<*>, args: Array<Any?>): Any = handle.get(*args)
    }
}
