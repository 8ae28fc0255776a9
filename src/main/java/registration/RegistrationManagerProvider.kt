package registration

import localstorage.LocalStorage
import logout.JwtExpirationChecker
import manager.ThuziRegistrationManager
import rootview.RootLayoutManager

/**
 * Builds a JwtExpirationChecker; arguments go in constructor order.
 */
val registrationManagerProvider: (ThuziRegistrationManager, LocalStorage, RootLayoutManager) -> JwtExpirationChecker =
    ::JwtExpirationChecker
