/*
 * Exposes the ExpirationChecker constructor as a factory; its LocalStorage and RootLayoutManager
 * parameters are aliases for UrlParamResolver and RootViewFactory.
 */
package registration

import app.content3.UrlParamResolver as LocalStorage
import account.logout.ExpirationChecker as JwtExpirationChecker
import app.rootview.RootViewFactory as RootLayoutManager

val expirationCheckerProvider: (ThuziRegistrationManager, LocalStorage, RootLayoutManager) -> JwtExpirationChecker =
    ::JwtExpirationChecker
