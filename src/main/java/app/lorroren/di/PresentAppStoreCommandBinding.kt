/*
 * Binding that builds a PresentAppStoreCommand. It resolves the localization service from the
 * given scope and passes it, together with the global logger, to the shared factory reference,
 * which casts both arguments before constructing the command.
 */
package app.lorroren.di

import app.di.injection.Injector as BindingScope
import app.remotestate.registry.RemoteStateRegistry as Logging
import dependencies.AppDependencies
import localization.Localization as LocalizationService
import parameters.ArgsHolder
import resolution.Resolution

class PresentAppStoreCommandBinding: (BindingScope, ArgsHolder) -> Any {

    override fun invoke(p1: BindingScope, p2: ArgsHolder): Any {
        return PresentAppStoreCommandFactoryReference.factory.invoke(
          Resolution.unwrap(p1.resolve(LocalizationService::class, Unit, ArgsHolder())),
          // The app's logger is the container's, not a binding.
          AppDependencies.instance().logger
        )
    }
}
