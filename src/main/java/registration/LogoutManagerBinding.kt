/*
 * Binding that resolves the ExpirationChecker from the Injector and builds a ThuziLogoutManager
 * through logoutManagerProvider.
 */
package registration

import account.logout.ExpirationChecker as JwtExpirationChecker
import account.logout.ThuziLogoutManager as LogoutManager
import parameters.ArgsHolder
import resolution.Resolution
import app.di.injection.Injector as BindingScope

/**
 * Needs an ExpirationChecker to be resolvable from the same injector.
 */
internal val logoutManagerBinding: BindingScope.(ArgsHolder) -> LogoutManager = {
    logoutManagerProvider(
        Resolution.unwrap(resolve(JwtExpirationChecker::class, Unit, ArgsHolder())) as JwtExpirationChecker
    )
}
