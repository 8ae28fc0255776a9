/*
 * Exposes a single redirection hash that implementers supply.
 */
package layout

import com.allevan.lorroren.navigation.layout.RedirectionHash

interface RedirectionHashProvider {

    val redirectionHash: RedirectionHash
}
