/*
 * Calls the Calrerel member API over HttpURLConnection. All three interface calls go through the
 * private call helper, which runs on Dispatchers.IO. It sends the given method with Authorization
 * and Accept headers and an optional JSON body. The injected Json encodes the bodies and decodes
 * answers into VerifyTokenData or TicketsResponse, while sendMagicLink discards the answer text. A
 * status outside 200..299 becomes CalrerelHttpException with the code, and the connection is
 * disconnected in finally either way.
 */
package app.calrerel

import com.allevan.ticketing.providers.calrerel.CalrerelRequest.MagicLinkBody
import com.allevan.ticketing.providers.calrerel.CalrerelRequest.TokenBody
import com.allevan.ticketing.providers.calrerel.data.VerifyTokenData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** The Calrerel member API; every call takes the full URL and answers other than 2xx throw [CalrerelHttpException]. */
interface CalrerelApi {
    suspend fun verifyToken(url: String, authorization: String, body: TokenBody): VerifyTokenData

    suspend fun fetchTickets(url: String, authorization: String): TicketsResponse

    suspend fun sendMagicLink(body: MagicLinkBody, authorization: String, url: String)
}

/** The tickets answer: `{tickets: [{name, id, startDate?, voided}]}`. */
@Serializable
data class TicketsResponse(val tickets: List<Item>) {
    /**
     * Fields missing from a ticket take their defaults on decoding: no startDate gives null and no
     * voided gives false. name and id must be present.
     */
    @Serializable
    data class Item(val name: String, val id: String, val startDate: String? = null, val voided: Boolean = false)
}

/** The server answered [code]. */
class CalrerelHttpException(val code: Int, url: String) : IOException("$url answered $code")

/** [CalrerelApi] over HttpURLConnection with JSON bodies. */
class HttpCalrerelApi(private val json: Json) : CalrerelApi {

    override suspend fun verifyToken(url: String, authorization: String, body: TokenBody): VerifyTokenData =
        json.decodeFromString(
            VerifyTokenData.serializer(),
            call("POST", url, authorization, json.encodeToString(TokenBody.serializer(), body)),
        )

    override suspend fun fetchTickets(url: String, authorization: String): TicketsResponse =
        json.decodeFromString(TicketsResponse.serializer(), call("GET", url, authorization, null))

    override suspend fun sendMagicLink(body: MagicLinkBody, authorization: String, url: String) {
        call("POST", url, authorization, json.encodeToString(MagicLinkBody.serializer(), body))
    }

    private suspend fun call(method: String, url: String, authorization: String, body: String?): String =
        withContext(Dispatchers.IO) {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = method
                connection.setRequestProperty("Authorization", authorization)
                connection.setRequestProperty("Accept", "application/json")
                if (body != null) {
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/json")
                    connection.outputStream.use { it.write(body.toByteArray()) }
                }
                val status = connection.responseCode
                // The message joins method and URL, so a refused ticket fetch reads "GET <url>
                // answered 401". Callers can branch on code.
                if (status !in 200..299) throw CalrerelHttpException(status, "$method $url")
                // The whole body is read and decoded as UTF-8 before the caller parses it with
                // Json.
                connection.inputStream.use { it.readBytes() }.decodeToString()
            } finally {
                connection.disconnect()
            }
        }
}
