package app.storage

import app.content3.LocalStorage
import app.content3.LocalStorageProperty
import app.content3.LocalStoragePropertyDelegate
import app.content3.ProjectStorage
import app.content3.StorageKey

/**
 * The attendee's access and refresh tokens, kept directly in the project's storage ("accessToken", "refreshToken");
 * ThuziLogoutManager logs out when an access token is left without its refresh token.
 */
class AuthTokens(parent: ProjectStorage) : ProjectStorage by parent {

    val accessToken: LocalStorageProperty<String?> by LocalStoragePropertyDelegate<String?>(
        { key: StorageKey, container: LocalStorage -> { container.get(key) } },
        { key: StorageKey, container: LocalStorage -> { value -> container.put(key, value ?: "null") } },
        null,
        { _, _, value -> value },
    )

    val refreshToken: LocalStorageProperty<String?> by LocalStoragePropertyDelegate<String?>(
        { key: StorageKey, container: LocalStorage -> { container.get(key) } },
        { key: StorageKey, container: LocalStorage -> { value -> container.put(key, value ?: "null") } },
        null,
        { _, _, value -> value },
    )
}

/** The token entries of [projectStore], read afresh from its local storage. */
fun containerFor(projectStore: ProjectStorage): AuthTokens = AuthTokens(projectStore)
