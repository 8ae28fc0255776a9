/*
 * Works as a provider function for a binding scope: each call resolves one branch's dependencies
 * from the scope and passes them to a single factory, returning that factory's result as Any?. The
 * selector is fixed at construction, so an instance always builds the same kind of object.
 */
package app.binding

import android.content.Context
import analytics.AnalyticsTracker
import app.config.ConfigurationHolder
import app.content3.UrlParamResolver
import app.bindings2.ThuziApiFactory
import http.HttpClientProvider
import imaging.ImageLoader
import injection.BindingScope
import mapping.ContextConfigProvider
import parameters.ArgsHolder
import registration.AttendeeRegistrationProvider
import registration.ThuziRegistrationManager
import resolution.Resolved
import session.Session
import tickets.TicketRepository

// Provider lambdas for app services; the selector picks which one runs.
class AppServiceBindings(
    val selector: Int
) : Function2<BindingScope, ArgsHolder, Any?> {

    /**
     * Every resolve call gets its own empty ArgsHolder, so the args passed to invoke never reach
     * the dependencies.
     */
    override fun invoke(scope: BindingScope, args: ArgsHolder): Any? {
        return when (selector) {
            0 -> SessionMapper.invoke(
                Resolved.unwrap(scope.resolve(Session::class, ir.e0_2.a, ArgsHolder(*arrayOf<Any?>())))
            )
            // Arguments are evaluated left to right, so if resolving HttpClientProvider throws,
            // the other three are never resolved.
            1 -> ThuziApiFactory.invoke(
                Resolved.unwrap(scope.resolve(HttpClientProvider::class, ir.e0_2.a, ArgsHolder(*arrayOf<Any?>()))),
                Resolved.unwrap(scope.resolve(UrlParamResolver::class, ir.e0_2.a, ArgsHolder(*arrayOf<Any?>()))),
                Resolved.unwrap(scope.resolve(ImageLoader::class, ir.e0_2.a, ArgsHolder(*arrayOf<Any?>()))),
                Resolved.unwrap(scope.resolve(AnalyticsTracker::class, ir.e0_2.a, ArgsHolder(*arrayOf<Any?>())))
            )
            // Any selector other than 0, 1 or 2, for example 3 or -1, skips this branch and
            // reaches the else branch.
            2 -> AttendeeRegistrationProvider.invoke(
                Resolved.unwrap(scope.resolve(UrlParamResolver::class, ir.e0_2.a, ArgsHolder(*arrayOf<Any?>()))),
                Resolved.unwrap(scope.resolve(TicketRepository::class, ir.e0_2.a, ArgsHolder(*arrayOf<Any?>()))),
                Resolved.unwrap(scope.resolve(ThuziRegistrationManager::class, ir.e0_2.a, ArgsHolder(*arrayOf<Any?>())))
            )
            else -> ContextConfigProvider.invoke(
                Resolved.unwrap(scope.resolve(Context::class, ir.e0_2.a, ArgsHolder(*arrayOf<Any?>()))),
                Resolved.unwrap(scope.resolve(ConfigurationHolder::class, ir.e0_2.a, ArgsHolder(*arrayOf<Any?>())))
            )
        }
    }
}
