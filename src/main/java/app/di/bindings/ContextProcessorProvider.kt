/*
 * Resolves a Context, an EventFileSource and an EventConfigurationHolder from the Injector,
 * unwraps and casts each, and hands all three to ContextProcessorFactory; the args parameter is
 * not read.
 */
package app.di.bindings

import android.content.Context
import app.event.EventConfigurationHolder
import parameters.ArgsHolder
import resolution.Resolution
import app.di.injection.Injector

object ContextProcessorProvider : Function2<Injector, ArgsHolder, Any> {
    /**
     * Resolves dependencies from the graph and delegates to the corresponding factory.
     */
    override fun invoke(scope: Injector, args: ArgsHolder): Any {
        // Each lookup passes Unit and an empty ArgsHolder, and a resolved value of another type
        // fails its cast with a ClassCastException.
        val result = ContextProcessorFactory.invoke(
            Resolution.unwrap(scope.resolve(Context::class, Unit, ArgsHolder(*emptyArray<Any>()))) as Context,
            Resolution.unwrap(scope.resolve(EventFileSource::class, Unit, ArgsHolder(*emptyArray<Any>()))) as EventFileSource,
            Resolution.unwrap(scope.resolve(EventConfigurationHolder::class, Unit, ArgsHolder(*emptyArray<Any>()))) as EventConfigurationHolder
        )
        return result
    }
}
