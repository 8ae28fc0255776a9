package registration

import localstorage.LocalStorage
import logout.JwtExpirationChecker
import manager.ThuziRegistrationManager
import parameters.ArgsHolder
import resolution.Resolution
import rootview.RootLayoutManager
import scope.BindingScope

/**
 * Resolves left to right; a wrong resolved type throws ClassCastException here, not at
 * registration.
 */
internal val registrationManagerBinding: BindingScope.(ArgsHolder) -> JwtExpirationChecker = {
    registrationManagerProvider(
        Resolution.unwrap(resolve(ThuziRegistrationManager::class, Unit, ArgsHolder())) as ThuziRegistrationManager,
        Resolution.unwrap(resolve(LocalStorage::class, Unit, ArgsHolder())) as LocalStorage,
        Resolution.unwrap(resolve(RootLayoutManager::class, Unit, ArgsHolder())) as RootLayoutManager
    )
}
