package api

import app.api.get
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.allevan.thuzi.localstorage.Attendee
import com.allevan.thuzi.services.attendee.VirtualAccessCard
import java.net.URLEncoder
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** The Thuzi attendee API at the registration configuration's apiUrl. */
class ThuziAPI(private val json: Json) {

    /**
     * The attendee answer (the first commit's `ThuziResponse.Attendee`, whose serializer holds a list of
     * [VirtualAccessCard]s, each `{id}`); the key `virtualAccessCards` is chosen after ThuziState's.
     */
    @Serializable
    class AttendeeResponse(val attendee: Attendee, val virtualAccessCards: List<VirtualAccessCard> = emptyList())

    /**
     * GETs the attendee the [token] was issued to (`<apiUrl>attendee?token=`) and the virtual access cards it holds;
     * throws when the API rejects the token (an answer other than 2xx).
     */
    suspend fun attendee(apiUrl: String, token: String): AttendeeResponse {
        val base = if (apiUrl.endsWith("/")) apiUrl else "$apiUrl/"
        val body = get(base + "attendee?token=" + URLEncoder.encode(token, "UTF-8")).decodeToString()
        return json.decodeFromString(AttendeeResponse.serializer(), body)
    }

    /**
     * POSTs a check-in to [url] with [authorization] as the Authorization header (none when empty). The server's
     * refusal (an answer other than 2xx) throws [ThuziHttpException]; no connection throws the plain IOException.
     */
    suspend fun checkIn(url: String, authorization: String) {
        withContext(Dispatchers.IO) {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                if (authorization.isNotEmpty()) connection.setRequestProperty("Authorization", authorization)
                connection.doOutput = true
                connection.outputStream.use { }
                val status = connection.responseCode
                if (status !in 200..299) throw ThuziHttpException(status, url)
            } finally {
                connection.disconnect()
            }
        }
    }
}

/** The Thuzi API answered [code] (the request reached the server and was refused). */
class ThuziHttpException(val code: Int, url: String) : IOException("$url answered $code")
