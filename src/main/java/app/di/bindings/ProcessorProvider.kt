/*
 * Resolves an EventFileSource and an EventConfigurationHolder from the Injector, unwraps and casts
 * each, and passes them to RoomProcessorFactory to build an EventRecipe; args is unused.
 */
package app.di.bindings

import app.event.EventConfigurationHolder
import parameters.ArgsHolder
import resolution.Resolution
import app.di.injection.Injector

/**
 * Unlike ContextProcessorProvider, this one resolves no Context.
 */
object ProcessorProvider : Function2<Injector, ArgsHolder, Any> {
    /**
     * Resolves dependencies from the graph and delegates to the corresponding factory.
     */
    override fun invoke(scope: Injector, args: ArgsHolder): Any =
        RoomProcessorFactory.invoke(
            Resolution.unwrap(scope.resolve(EventFileSource::class, Unit, ArgsHolder(*emptyArray<Any>()))) as EventFileSource,
            Resolution.unwrap(scope.resolve(EventConfigurationHolder::class, Unit, ArgsHolder(*emptyArray<Any>()))) as EventConfigurationHolder
        )
}
