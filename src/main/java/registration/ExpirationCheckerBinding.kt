/*
 * Binding that resolves the registration manager, UrlParamResolver and RootViewFactory, then
 * builds an ExpirationChecker through expirationCheckerProvider.
 */
package registration

import app.content3.UrlParamResolver as LocalStorage
import account.logout.ExpirationChecker as JwtExpirationChecker
import parameters.ArgsHolder
import resolution.Resolution
import app.rootview.RootViewFactory as RootLayoutManager
import app.di.injection.Injector as BindingScope

/**
 * Under these import aliases, LocalStorage means UrlParamResolver and RootLayoutManager means
 * RootViewFactory, so the resolved classes differ from same-named types elsewhere.
 */
internal val expirationCheckerBinding: BindingScope.(ArgsHolder) -> JwtExpirationChecker = {
    expirationCheckerProvider(
        Resolution.unwrap(resolve(ThuziRegistrationManager::class, Unit, ArgsHolder())) as ThuziRegistrationManager,
        Resolution.unwrap(resolve(LocalStorage::class, Unit, ArgsHolder())) as LocalStorage,
        Resolution.unwrap(resolve(RootLayoutManager::class, Unit, ArgsHolder())) as RootLayoutManager
    )
}
