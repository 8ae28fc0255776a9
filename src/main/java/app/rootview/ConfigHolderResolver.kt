/*
 * Resolver that takes the shared configuration holder from the injection scope, asking with empty
 * arguments, and wraps it in a RootConfig; the args passed in are ignored.
 */
package app.rootview

import parameters.ArgsHolder
import app.di.injection.Injector as BindingScope
import resolution.Resolution as Instances
import app.webview.config.RootConfig

class ConfigHolderResolver : (BindingScope, ArgsHolder) -> RootConfig {
    override fun invoke(scope: BindingScope, args: ArgsHolder): RootConfig {
        val holder = Instances.unwrap(
            scope.resolve(RootViewConfigurationHolder::class, Unit, ArgsHolder(*arrayOf<Any?>()))
        )
        // The cast throws if the scope returns some other type.
        return RootConfigHolderConstructor(holder as RootViewConfigurationHolder)
    }
}
