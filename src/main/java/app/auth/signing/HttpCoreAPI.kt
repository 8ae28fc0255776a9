package app.auth.signing

import configuration.ConfigurationHolder
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * [CoreAPI] over HttpURLConnection: a GET of the applied content's transport layer URL, the app
 * token and the authorization in headers (the header names are not told by the code).
 */
class HttpCoreAPI(private val configuration: ConfigurationHolder) : CoreAPI {

    override suspend fun request(token: String, authorization: String) = withContext(Dispatchers.IO) {
        val url = configuration.flow.value?.transportLayer?.url
            ?: throw IOException("The applied content gives no transport layer URL")
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.setRequestProperty("X-App-Token", token)
            connection.setRequestProperty("Authorization", authorization)
            val status = connection.responseCode
            if (status !in 200..299) throw IOException("GET $url answered $status")
        } finally {
            connection.disconnect()
        }
    }
}
