/*
 * Supplies five kinds of objects to a binding scope, chosen by the selector fixed at construction.
 * Selectors 0 and 2 construct features directly, while the others resolve their inputs from the
 * scope and pass them to a factory.
 */
package app.binding

import app.config.ConfigurationHolder
import app.content3.UrlParamResolver
import app.bindings2.LinkResolverFactory
import app.navigation.RouteNavigator
import appconfig.AppConfigSource
import com.allevan.event.performers.PerformerDetailFeature
import com.allevan.thuzi.logout.LogoutFeature
import injection.BindingScope
import mapping.PerformerMapper
import parameters.ArgsHolder
import providers.RegistrationConfigFactory
import registration2.RegistrationConfig
import resolution.Resolved

// Provider lambdas for session related features; the selector picks which one runs.
class SessionBindings(
    val selector: Int
) : Function2<BindingScope, ArgsHolder, Any?> {

    override fun invoke(scope: BindingScope, args: ArgsHolder): Any? {
        return when (selector) {
            0 -> PerformerDetailFeature()
            // Each resolve gets a fresh empty ArgsHolder, so the args given to invoke are not
            // used.
            1 -> LinkResolverFactory.invoke(
                Resolved.unwrap(scope.resolve(AppConfigSource::class, ir.e0_2.a, ArgsHolder(*arrayOf<Any?>()))),
                Resolved.unwrap(scope.resolve(RouteNavigator::class, ir.e0_2.a, ArgsHolder(*arrayOf<Any?>())))
            )
            2 -> LogoutFeature()
            // Any selector of 4 or more, or below 0, reaches the else branch and builds a
            // PerformerMapper from the ConfigurationHolder.
            3 -> RegistrationConfigFactory.invoke(
                Resolved.unwrap(scope.resolve(UrlParamResolver::class, ir.e0_2.a, ArgsHolder(*arrayOf<Any?>()))),
                Resolved.unwrap(scope.resolve(RegistrationConfig::class, ir.e0_2.a, ArgsHolder(*arrayOf<Any?>())))
            )
            else -> PerformerMapper.invoke(
                Resolved.unwrap(scope.resolve(ConfigurationHolder::class, ir.e0_2.a, ArgsHolder(*arrayOf<Any?>())))
            )
        }
    }
}
