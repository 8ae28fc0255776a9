package app.calrerel.login

import androidx.lifecycle.ViewModel
import app.content3.LocalStorage
import app.content3.PropertyName
import app.settings.calrerelSettings
import app.calrerel.repository.CalrerelMemberRepository
import app.storage.ticketingStorage

public class CalrerelLoginViewModel(
    private val calrerelMemberRepository: CalrerelMemberRepository,
    private val localStorage: LocalStorage,
) : ViewModel() {

    public suspend fun sendMagicLink(
        email: String,
        redirectUrl: String,
        source: String
    ): Boolean {
        // The redirect URL is stored only when the repository reports the link as sent.
        return calrerelMemberRepository.sendMagicLink(email, redirectUrl, source).also { sent ->
            if (sent) {
                ticketingStorage(localStorage.projectStore).putString(PropertyName.CALREREL, redirectUrl)
            }
        }
    }

    public suspend fun verifyToken(email: String, token: String): Boolean {
        // Token and session id are saved only when data comes back; returns true exactly in that
        // case.
        return calrerelMemberRepository.verifyToken(email, token).also { data ->
            if (data != null) {
                val ticketingMemberData = data.data
                calrerelSettings(localStorage.projectStore).tokenStore().setToken(ticketingMemberData.attributes.token)
                calrerelSettings(localStorage.projectStore).sessionId.set(ticketingMemberData.id)
            }
        } != null
    }
}
