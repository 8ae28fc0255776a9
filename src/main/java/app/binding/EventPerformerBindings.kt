/*
 * Supplies objects for the performers feature to a binding scope. Selector 0 builds a
 * PerformersListFeature with no dependencies; any other selector resolves eight dependencies from
 * the scope, casts each to its declared type, and constructs a RegistrationManager from them. The
 * args parameter is never read, and the result is returned as Any?.
 */
package app.binding

import app.content3.UrlParamResolver
import app.remotestate.RemoteStateWriter
import app.rootview.RootViewFactory
import com.allevan.event.performers.PerformersListFeature
import app.content.serializers.ContentRepository
import imaging.ImageLoader
import injection.BindingScope
import parameters.ArgsHolder
import registration.RegistrationManager
import repositories.EventRepository
import repositories.PerformerSearchRepository
import repositories.SettingsRepository
import resolution.Resolved

// Provider lambdas for the performers feature; the selector picks which one runs.
class EventPerformerBindings(
    val selector: Int
) : Function2<BindingScope, ArgsHolder, Any?> {

    /**
     * Each unwrapped value is cast to the constructor's parameter type, so a binding of the wrong
     * type fails with ClassCastException at that point; the resolves and casts run one argument at
     * a time, in the listed order.
     */
    override fun invoke(scope: BindingScope, args: ArgsHolder): Any? {
        // Each dependency is resolved from the scope with the default qualifier and no parameters.
        return when (selector) {
            // This branch resolves nothing, so it does not depend on any binding being registered
            // in the scope.
            0 -> PerformersListFeature()
            else -> RegistrationManager(
                Resolved.unwrap(scope.resolve(UrlParamResolver::class, ir.e0_2.a, ArgsHolder(*arrayOf<Any?>()))) as UrlParamResolver,
                Resolved.unwrap(scope.resolve(RootViewFactory::class, ir.e0_2.a, ArgsHolder(*arrayOf<Any?>()))) as RootViewFactory,
                Resolved.unwrap(scope.resolve(EventRepository::class, ir.e0_2.a, ArgsHolder(*arrayOf<Any?>()))) as EventRepository,
                Resolved.unwrap(scope.resolve(PerformerSearchRepository::class, ir.e0_2.a, ArgsHolder(*arrayOf<Any?>()))) as PerformerSearchRepository,
                Resolved.unwrap(scope.resolve(ImageLoader::class, ir.e0_2.a, ArgsHolder(*arrayOf<Any?>()))) as ImageLoader,
                Resolved.unwrap(scope.resolve(SettingsRepository::class, ir.e0_2.a, ArgsHolder(*arrayOf<Any?>()))) as SettingsRepository,
                Resolved.unwrap(scope.resolve(ContentRepository::class, ir.e0_2.a, ArgsHolder(*arrayOf<Any?>()))) as ContentRepository,
                Resolved.unwrap(scope.resolve(RemoteStateWriter::class, ir.e0_2.a, ArgsHolder(*arrayOf<Any?>()))) as RemoteStateWriter
            )
        }
    }
}
