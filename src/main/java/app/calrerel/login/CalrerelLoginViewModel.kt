/*
 * Drives the Calrerel login steps through the member repository and saves each successful result
 * into the project store's Calrerel section. sendMagicLink saves the email, and verifyToken saves
 * the issued token and member id, which later code can read back.
 */
package app.calrerel.login

import androidx.lifecycle.ViewModel
import app.content3.UrlParamResolver as LocalStorage
import com.allevan.ticketing.providers.calrerel.calrerelStore
import ticketing.calrerel.MemberRepository as CalrerelMemberRepository

public class CalrerelLoginViewModel(
    private val calrerelMemberRepository: CalrerelMemberRepository,
    private val localStorage: LocalStorage,
) : ViewModel() {

    public suspend fun sendMagicLink(
        baseUrl: String,
        email: String,
        redirectUrl: String
    ): Boolean {
        // The address is stored only when the repository reports the link as sent (the page then shows "email sent").
        return calrerelMemberRepository.sendMagicLink(baseUrl, email, redirectUrl).also { sent ->
            if (sent) {
                localStorage.projectStore.calrerelStore.email.set(email)
            }
        }
    }

    public suspend fun verifyToken(baseUrl: String, token: String): Boolean {
        // The repository yields member data or null; the stores are written only for non-null
        // data, and the method returns whether data came back.
        return calrerelMemberRepository.verifyToken(baseUrl, token).also { data ->
            if (data != null) {
                val ticketingMemberData = data.data
                localStorage.projectStore.calrerelStore.calrerelToken.set(ticketingMemberData.attributes.token)
                // The session entry holds the member's id, not the token.
                localStorage.projectStore.calrerelStore.session.set(ticketingMemberData.id)
            }
        } != null
    }
}
