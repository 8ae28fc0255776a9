package app.lorroren.di

import app.di.parameters.ArgsHolder
import app.di.resolution.resolveTypeOrThrow
import app.di.scope.BindingScope
import com.allevan.core.localization.service.LocalizationService
import com.allevan.toolkit.logging.Logging

class PresentAppStoreCommandBinding: Function2<Any?, Any?, Any?> {

    /**
     * p1 must be a BindingScope; p2 is ignored. Both dependencies are resolved with empty
     * arguments.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        return PresentAppStoreCommandFactoryReference.factory.invoke(
          resolveTypeOrThrow<LocalizationService>((p1 as BindingScope).resolve(LocalizationService::class, Unit, ArgsHolder())),
          resolveTypeOrThrow<Logging>(p1.resolve(Logging::class, Unit, ArgsHolder()))
        )
    }
}
