/*
 * Same constructor reference as storeFactory, published under the name triadV1Provider.
 */
package registration

import localstorage.LocalStorage
import recipe.RegistrationConfigurationHolder
import setup.ConfiguredStorage

val triadV1Provider: (LocalStorage, RegistrationConfigurationHolder) -> ConfiguredStorage = ::ConfiguredStorage
