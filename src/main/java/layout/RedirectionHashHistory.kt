/*
 * Keeps a list of redirection hashes, which callers add to through pushHash.
 */
package layout

import com.allevan.lorroren.navigation.layout.RedirectionHash

interface RedirectionHashHistory {

    val hashes : ArrayList<RedirectionHash>

    fun pushHash(hash: RedirectionHash)
}
