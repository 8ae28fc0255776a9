/*
 * Exposes the ThuziLogoutManager constructor as a factory taking an ExpirationChecker.
 */
package registration

import account.logout.ExpirationChecker as JwtExpirationChecker
import account.logout.ThuziLogoutManager as LogoutManager

val logoutManagerProvider: (JwtExpirationChecker) -> LogoutManager = ::LogoutManager
