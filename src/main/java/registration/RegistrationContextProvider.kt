/*
 * Exposes the RegistrationRecipeOverride constructor, aliased as StorageInitializer, as a factory
 * taking a Context and configuration.
 */
package registration

import android.content.Context
import recipe.RegistrationConfigurationHolder
import recipe.RegistrationRecipeOverride as StorageInitializer

val registrationContextProvider: (Context, RegistrationConfigurationHolder) -> StorageInitializer = ::StorageInitializer
