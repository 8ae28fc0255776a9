/*
 * Binding that resolves the RegistrationConfigurationHolder from the scope and wraps it into a
 * ConfigurationHolder through configurationProvider.
 */
package registration

import parameters.ArgsHolder
import recipe.ConfigurationHolder
import recipe.RegistrationConfigurationHolder
import resolution.Resolution
import scope.BindingScope

/**
 * The cast throws if the resolved value is not a RegistrationConfigurationHolder.
 */
internal val configurationBinding: BindingScope.(ArgsHolder) -> ConfigurationHolder = {
    configurationProvider(
        Resolution.unwrap(
            resolve(RegistrationConfigurationHolder::class, Unit, ArgsHolder())
        ) as RegistrationConfigurationHolder
    )
}
