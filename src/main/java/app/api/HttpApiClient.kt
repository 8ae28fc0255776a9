/*
 * Sends the app's HTTP API calls over HttpURLConnection. HttpApiClient's four calls each hand off
 * to one of two top-level helpers: get for reads and postSignedJson for signed writes. The
 * injected Json encodes the request bodies and decodes the badges answer. Both helpers move the
 * blocking work to Dispatchers.IO and turn any status outside 200..299 into an IOException. They
 * also disconnect in finally, so the connection is closed whether the call returned or threw.
 */
package app.api

import com.allevan.thuzi.ThuziRequest
import com.allevan.thuzi.badges.data.BadgesResponse
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/** [ApiClient] over HttpURLConnection: JSON bodies, the request signature in the Authorization header. */
class HttpApiClient(private val json: Json) : ApiClient {

    override suspend fun deleteAccount(url: String, signature: String, request: ThuziRequest.AccountDeletion) =
        postSignedJson(url, signature, json.encodeToString(ThuziRequest.AccountDeletion.serializer(), request))

    override suspend fun fetchBadges(url: String): BadgesResponse =
        json.decodeFromString(BadgesResponse.serializer(), get(url).decodeToString())

    override suspend fun downloadFile(url: String): ByteArray = get(url)

    override suspend fun updateRemoteState(url: String, signature: String, request: RemoteStateUpdate) =
        postSignedJson(url, signature, json.encodeToString(RemoteStateUpdate.serializer(), request))
}

/** GETs [url] and returns the body; an answer other than 2xx throws. */
internal suspend fun get(url: String): ByteArray =
    withContext(Dispatchers.IO) {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            // Reading responseCode sends the request and waits for the answer. A 204 passes and
            // returns an empty body, while a 404 throws before any body is read.
            val status = connection.responseCode
            if (status !in 200..299) throw IOException("GET $url answered $status")
            connection.inputStream.use { it.readBytes() }
        } finally {
            connection.disconnect()
        }
    }

/** POSTs (or sends as [method]) the JSON [body], if any, with [signature] in the Authorization header; an answer other than 2xx throws. */
internal suspend fun postSignedJson(url: String, signature: String, body: String?, method: String = "POST") =
    withContext(Dispatchers.IO) {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            connection.setRequestProperty("Authorization", signature)
            // doOutput has to be set before outputStream is requested, and both headers before
            // responseCode sends the request. A null body therefore goes out as a bare request
            // carrying only the Authorization header.
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toByteArray()) }
            }
            val status = connection.responseCode
            if (status !in 200..299) throw IOException("POST $url answered $status")
        } finally {
            connection.disconnect()
        }
    }
