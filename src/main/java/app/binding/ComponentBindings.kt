/*
 * Provides UI component objects to a binding scope: the selector given at construction chooses one
 * of four factories, and each call resolves that factory's inputs from the scope and returns its
 * product untyped. The args parameter is ignored in every branch.
 */
package app.binding

import app.content3.UrlParamResolver
import appconfig.AppConfigSource
import injection.BindingScope
import localization.Localization
import mapping.CounterMapper
import parameters.ArgsHolder
import registration.RegisteredConditionProvider
import resolution.Resolved
import session.Session
import ticketing.ShowclixTicketingFactory
import ticketing.calrerel.MemberRepository

// Provider lambdas for UI components; the selector picks which one runs.
class ComponentBindings(
    val selector: Int
) : Function2<BindingScope, ArgsHolder, Any?> {

    override fun invoke(scope: BindingScope, args: ArgsHolder): Any? {
        // Any selector outside 0 to 2, such as 5 or -1, falls through to the ticketing factory in
        // the else branch.
        return when (selector) {
            // The three resolved values are passed by position, so their order must match the
            // factory's parameter order.
            0 -> PerformersSearchProviderFactory.invoke(
                Resolved.unwrap(scope.resolve(Session::class, ir.e0_2.a, ArgsHolder(*arrayOf<Any?>()))),
                Resolved.unwrap(scope.resolve(Localization::class, ir.e0_2.a, ArgsHolder(*arrayOf<Any?>()))),
                Resolved.unwrap(scope.resolve(AppConfigSource::class, ir.e0_2.a, ArgsHolder(*arrayOf<Any?>())))
            )
            1 -> RegisteredConditionProvider.invoke(
                Resolved.unwrap(scope.resolve(UrlParamResolver::class, ir.e0_2.a, ArgsHolder(*arrayOf<Any?>())))
            )
            // Resolves a BindingScope through the scope itself rather than passing the scope
            // argument directly.
            2 -> CounterMapper.invoke(
                Resolved.unwrap(scope.resolve(BindingScope::class, ir.e0_2.a, ArgsHolder(*arrayOf<Any?>())))
            )
            else -> ShowclixTicketingFactory.invoke(
                Resolved.unwrap(scope.resolve(MemberRepository::class, ir.e0_2.a, ArgsHolder(*arrayOf<Any?>()))),
                Resolved.unwrap(scope.resolve(UrlParamResolver::class, ir.e0_2.a, ArgsHolder(*arrayOf<Any?>())))
            )
        }
    }
}
