package app.di.bindings

import app.event.EventConfigurationHolder
import app.parameter.ArgsHolder
import app.resolution.resolveTypeOrThrow
import app.scope.BindingScope

/**
 * Each dependency is looked up without a qualifier and with empty arguments; the incoming args are
 * never forwarded.
 */
object ProcessorProvider : Function2<BindingScope, ArgsHolder, Any> {
    /**
     * Resolves dependencies from the graph and delegates to the corresponding factory.
     */
    override fun invoke(scope: BindingScope, args: ArgsHolder): Any =
        RoomProcessorFactory.invoke(
            scope.get(EventFileSource::class, Unit, ArgsHolder(*emptyArray<Any>())).resolveTypeOrThrow<EventFileSource>(),
            scope.get(EventConfigurationHolder::class, Unit, ArgsHolder(*emptyArray<Any>())).resolveTypeOrThrow<EventConfigurationHolder>()
        )
}
