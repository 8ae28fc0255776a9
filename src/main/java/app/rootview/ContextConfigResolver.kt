/*
 * Resolver that looks up a context and the configuration holder in the injection scope, each with
 * empty arguments, and passes both to ContextConfigConstructor; the args passed in are never read.
 */
package app.rootview

import android.content.Context
import parameters.ArgsHolder
import app.di.injection.Injector as BindingScope
import resolution.Resolution as Instances
import app.webview.config.WebViewRootConfig

class ContextConfigResolver : (BindingScope, ArgsHolder) -> WebViewRootConfig {
    override fun invoke(scope: BindingScope, args: ArgsHolder): WebViewRootConfig {
        val context = Instances.unwrap(
            scope.resolve(Context::class, Unit, ArgsHolder(*arrayOf<Any?>()))
        )
        val holder = Instances.unwrap(
            scope.resolve(RootViewConfigurationHolder::class, Unit, ArgsHolder(*arrayOf<Any?>()))
        )
        // Either cast throws ClassCastException if the scope returns a different type.
        return ContextConfigConstructor(context as Context, holder as RootViewConfigurationHolder)
    }
}
