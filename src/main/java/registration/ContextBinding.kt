/*
 * Binding that resolves an Android Context and the registration configuration, then builds a
 * RegistrationRecipeOverride, aliased here as StorageInitializer, through
 * registrationContextProvider.
 */
package registration

import android.content.Context
import parameters.ArgsHolder
import recipe.RegistrationConfigurationHolder
import recipe.RegistrationRecipeOverride as StorageInitializer
import resolution.Resolution
import app.di.injection.Injector as BindingScope

/**
 * The receiver type is the Injector imported under the BindingScope alias, not scope.BindingScope.
 */
internal val contextBinding: BindingScope.(ArgsHolder) -> StorageInitializer = {
    registrationContextProvider(
        Resolution.unwrap(resolve(Context::class, Unit, ArgsHolder())) as Context,
        Resolution.unwrap(
            resolve(RegistrationConfigurationHolder::class, Unit, ArgsHolder())
        ) as RegistrationConfigurationHolder
    )
}
