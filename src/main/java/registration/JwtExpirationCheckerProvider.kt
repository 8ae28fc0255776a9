package registration

import logout.JwtExpirationChecker
import logout.LogoutManager

/**
 * Wraps the given JwtExpirationChecker in a new LogoutManager.
 */
val jwtExpirationCheckerProvider: (JwtExpirationChecker) -> LogoutManager = ::LogoutManager
