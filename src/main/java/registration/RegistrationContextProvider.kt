package registration

import android.content.Context
import recipe.RegistrationConfigurationHolder
import registration2.StorageInitializer

/**
 * Builds a new StorageInitializer from a Context and the registration configuration.
 */
val registrationContextProvider: (Context, RegistrationConfigurationHolder) -> StorageInitializer = ::StorageInitializer
