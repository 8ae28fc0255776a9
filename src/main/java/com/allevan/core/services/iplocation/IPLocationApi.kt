/*
 * Fetches a JSON location with a GET on the IO dispatcher and decodes it. One timeout bounds it
 * twice: a coroutine deadline over the whole call, and the connect and read timeouts of the
 * connection.
 */
package com.allevan.core.services.iplocation

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json

/** GETs an IP-location endpoint and decodes its [IPLocation]; a request taking longer than [timeout] fails. */
class IPLocationApi(private val timeout: Duration) {

    private val json = Json { ignoreUnknownKeys = true }

    /**
     * A five-second Duration gives 5000 ms for the deadline and for each socket timeout.
     */
    suspend fun fetch(endpoint: String): IPLocation = withTimeout(timeout.toMillis()) {
        withContext(Dispatchers.IO) {
            val connection = URL(endpoint).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "GET"
                connection.connectTimeout = timeout.toMillis().toInt()
                connection.readTimeout = timeout.toMillis().toInt()
                connection.setRequestProperty("Accept", "application/json")
                val status = connection.responseCode
                // Any status outside 2xx, such as 404, fails here before the body is read.
                if (status !in 200..299) throw IOException("GET $endpoint answered $status")
                json.decodeFromString(IPLocation.serializer(), connection.inputStream.bufferedReader().use { it.readText() })
            } finally {
                // Runs on success and on failure alike.
                connection.disconnect()
            }
        }
    }
}

/** Builds the IP-location API with a request timeout. */
class ApiFactory {
    fun create(timeout: Duration): IPLocationApi = IPLocationApi(timeout)
}
