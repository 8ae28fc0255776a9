/*
 * Exposes the ConfigurationHolder constructor as a factory wrapping a registration configuration.
 */
package registration

import recipe.ConfigurationHolder
import recipe.RegistrationConfigurationHolder

val configurationProvider: (RegistrationConfigurationHolder) -> ConfigurationHolder = ::ConfigurationHolder
