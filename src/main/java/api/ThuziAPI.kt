package api

import app.api.get
import com.allevan.thuzi.localstorage.Attendee
import java.net.URLEncoder
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** The Thuzi attendee API at the registration configuration's apiUrl. */
class ThuziAPI(private val json: Json) {

    @Serializable
    private class AttendeeResponse(val attendee: Attendee)

    /**
     * GETs the attendee the [token] was issued to (`<apiUrl>attendee?token=`); throws when the API rejects the
     * token (an answer other than 2xx).
     */
    suspend fun attendee(apiUrl: String, token: String): Attendee {
        val base = if (apiUrl.endsWith("/")) apiUrl else "$apiUrl/"
        val body = get(base + "attendee?token=" + URLEncoder.encode(token, "UTF-8")).decodeToString()
        return json.decodeFromString(AttendeeResponse.serializer(), body).attendee
    }
}
