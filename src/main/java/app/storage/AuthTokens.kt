package app.storage

import app.content3.ProjectStorage
import com.allevan.thuzi.localstorage.thuziStore
import java.time.Instant
import java.time.OffsetDateTime

/**
 * The attendee's tokens as the automatic logout reads them, from the device session that the registration stores
 * (`thuzi/session`: the token and its JWT expiry, `authTokenExpiresOn`): the access token is the session's token, and
 * the refresh token is that token while its expiry lies ahead. ThuziLogoutManager logs out when an access token is left
 * without its refresh token, that is, once the session has expired.
 */
class AuthTokens(parent: ProjectStorage) {

    private val session = parent.thuziStore.session

    val accessToken: Lazy<String?> = lazy { session.get()?.authToken }

    val refreshToken: Lazy<String?> = lazy {
        session.get()?.takeIf { OffsetDateTime.parse(it.expiresOn).toInstant().isAfter(Instant.now()) }?.authToken
    }
}

/** The token entries of [projectStore], read afresh from its local storage. */
fun containerFor(projectStore: ProjectStorage): AuthTokens = AuthTokens(projectStore)
