package app.api

import com.allevan.core.remotestate.RemoteStateEntry
import com.allevan.thuzi.ThuziRequest
import com.allevan.thuzi.badges.data.BadgesResponse
import kotlinx.serialization.Serializable

/**
 * The app's calls to its HTTP APIs; every call takes the full URL.
 */
interface ApiClient {
    /**
     * POSTs the account deletion request as JSON to [url], signed with [signature]; throws when
     * the server does not answer with a 2xx status.
     */
    suspend fun deleteAccount(url: String, signature: String, request: ThuziRequest.AccountDeletion)

    /** GETs the attendee's badges from [url]; throws when the server does not answer with a 2xx status. */
    suspend fun fetchBadges(url: String): BadgesResponse

    /** GETs the file at [url] and returns its bytes; throws when the server does not answer with a 2xx status. */
    suspend fun downloadFile(url: String): ByteArray
    /**
     * POSTs a project's remote state entries as JSON ({project, entries: [{key, value, scope, preserve}]})
     * to [url], signed with [signature]; throws when the server does not answer with a 2xx status.
     */
    suspend fun updateRemoteState(url: String, signature: String, request: RemoteStateUpdate)
}

/** The body of a remote state update: the project's queued entries, oldest first. */
@Serializable
data class RemoteStateUpdate(val project: String, val entries: List<RemoteStateEntry>)
