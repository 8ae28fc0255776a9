package registration

import logout.JwtExpirationChecker
import logout.LogoutManager
import parameters.ArgsHolder
import resolution.Resolution
import scope.BindingScope

/**
 * Resolving JwtExpirationChecker runs its own binding first.
 */
internal val jwtExpirationBinding: BindingScope.(ArgsHolder) -> LogoutManager = {
    jwtExpirationCheckerProvider(
        Resolution.unwrap(resolve(JwtExpirationChecker::class, Unit, ArgsHolder())) as JwtExpirationChecker
    )
}
