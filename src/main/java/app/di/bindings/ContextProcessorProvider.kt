package app.di.bindings

import android.content.Context
import app.event.EventConfigurationHolder
import app.parameter.ArgsHolder
import app.resolution.resolveTypeOrThrow
import app.scope.BindingScope

object ContextProcessorProvider : Function2<BindingScope, ArgsHolder, Any> {
    /**
     * Resolves dependencies from the graph and delegates to the corresponding factory.
     */
    override fun invoke(scope: BindingScope, args: ArgsHolder): Any {
        // Lookups follow the factory's parameter order: Context, file source, configuration
        // holder. Each passes an empty ArgsHolder, and the incoming args are ignored.
        val result = ContextProcessorFactory.invoke(
            scope.get(Context::class, Unit, ArgsHolder(*emptyArray<Any>())).resolveTypeOrThrow<Context>(),
            scope.get(EventFileSource::class, Unit, ArgsHolder(*emptyArray<Any>())).resolveTypeOrThrow<EventFileSource>(),
            scope.get(EventConfigurationHolder::class, Unit, ArgsHolder(*emptyArray<Any>())).resolveTypeOrThrow<EventConfigurationHolder>()
        )
        return result
    }
}
