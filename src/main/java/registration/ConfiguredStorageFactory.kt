/*
 * Exposes the ConfiguredStorage constructor as a factory taking storage and registration
 * configuration.
 */
package registration

import localstorage.LocalStorage
import recipe.RegistrationConfigurationHolder
import setup.ConfiguredStorage

val storeFactory: (LocalStorage, RegistrationConfigurationHolder) -> ConfiguredStorage = ::ConfiguredStorage
