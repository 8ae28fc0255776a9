/*
 * Wraps the one-argument CounterInitializer constructor as a function reference. A single shared
 * INSTANCE is created when the class initializes, and each invoke passes the given CounterResolver
 * to a new CounterInitializer.
 */
package app.di2

import com.allevan.lorroren.counter.CounterResolver
import com.allevan.lorroren.widgets.initializer.CounterInitializer
import kotlin.jvm.internal.FunctionReferenceImpl

class CounterInitializerRef(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), (CounterResolver) -> Any? {
    companion object {
        /**
         * Arity 1 and the JVM descriptor describe the constructor that takes exactly one
         * CounterResolver.
         */
        @JvmField
        val INSTANCE = CounterInitializerRef(
            1,
            CounterInitializer::class.java,
            "<init>",
            "<init>(Lcom/allevan/lorroren/counter/CounterResolver;)V",
            0
        )
    }

    override fun invoke(resolver: CounterResolver): Any {
        return CounterInitializer(resolver)
    }
}
