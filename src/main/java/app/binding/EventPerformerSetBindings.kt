/*
 * Supplies either the performer set feature or a configured storage provider to a binding scope,
 * depending on the selector set at construction.
 */
package app.binding

import app.content3.UrlParamResolver
import com.allevan.event.performers.PerformerSetFeature
import injection.BindingScope
import parameters.ArgsHolder
import registration.ConfiguredStorageProvider
import registration2.RegistrationConfig
import resolution.Resolved

// Provider lambdas for the performer set feature; the selector picks which one runs.
class EventPerformerSetBindings(
    val selector: Int
) : Function2<BindingScope, ArgsHolder, Any?> {

    override fun invoke(scope: BindingScope, args: ArgsHolder): Any? {
        return when (selector) {
            // Selector 0 builds the feature with no dependencies; every other value resolves
            // UrlParamResolver and then RegistrationConfig, and passes both in that order.
            0 -> PerformerSetFeature()
            else -> ConfiguredStorageProvider.invoke(
                Resolved.unwrap(scope.resolve(UrlParamResolver::class, ir.e0_2.a, ArgsHolder(*arrayOf<Any?>()))),
                Resolved.unwrap(scope.resolve(RegistrationConfig::class, ir.e0_2.a, ArgsHolder(*arrayOf<Any?>())))
            )
        }
    }
}
