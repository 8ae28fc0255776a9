/*
 * Talks to the OTA server over HttpURLConnection. fetchContents builds a query from the project,
 * the schema and an optional passcode, then decodes the listed contents. download streams a
 * content's archive into the project's cache. Both run on the IO dispatcher and go through open,
 * which applies the ttl and throws on a non-2xx status, and each disconnects its connection when
 * done.
 */
package otaservice

import app.storage2.StorageManager
import com.allevan.core.content.ota.OTAContent
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The OTA server's API: the contents it offers for a project at its otaApiUrl, and the download of
 * a content's archive into the project's cache. The ttl bounds each request.
 */
class OtaService(
    private val storage: StorageManager,
    private val json: Json,
) {
    /** The server's answer: `{contents:[{project,version,schema,url,type}]}`. */
    @Serializable
    private data class Contents(val contents: List<OTAContent> = emptyList())

    /**
     * Copies the given Json's settings but ignores unknown keys, so extra fields in the server's
     * answer don't fail decoding.
     */
    private val lenient = Json(json) { ignoreUnknownKeys = true }

    /** GET `otaApiUrl?project=..&schema=..[&passcode=..]`; a draft passcode also asks for drafts. */
    suspend fun fetchContents(
        otaApiUrl: String,
        project: String,
        schema: Int,
        passcode: String?,
        ttl: Duration,
    ): List<OTAContent> = withContext(Dispatchers.IO) {
        val query = buildString {
            // A URL that already holds "?key=1" gets "&project=..." appended instead of a second
            // question mark.
            append(if (otaApiUrl.contains('?')) '&' else '?')
            append("project=").append(URLEncoder.encode(project, "UTF-8"))
            append("&schema=").append(schema)
            if (passcode != null) append("&passcode=").append(URLEncoder.encode(passcode, "UTF-8"))
        }
        val connection = open(otaApiUrl + query, ttl)
        try {
            val body = connection.inputStream.bufferedReader().use { it.readText() }
            lenient.decodeFromString(Contents.serializer(), body).contents
        } finally {
            connection.disconnect()
        }
    }

    /** Downloads the archive of [content] into its project's cache and returns the file. */
    suspend fun download(content: OTAContent, ttl: Duration): File {
        val directory = storage.getProjectCacheStorage(content.project)
        val target = File(directory, "${content.project}-${content.schema}-${content.version}.zip")
        return withContext(Dispatchers.IO) {
            val connection = open(content.url, ttl)
            try {
                // The copy goes to a .part file that is renamed only after it completes, so an
                // interrupted download never sits under the final name.
                val partial = File(directory, target.name + ".part")
                connection.inputStream.use { input -> partial.outputStream().use { input.copyTo(it) } }
                if (!partial.renameTo(target)) throw IOException("Couldn't move $partial to $target")
                target
            } finally {
                connection.disconnect()
            }
        }
    }

    private fun open(url: String, ttl: Duration): HttpURLConnection {
        val connection = URL(url).openConnection() as HttpURLConnection
        // The ttl sets both timeouts; e.g. 30 seconds gives 30000 ms each.
        connection.connectTimeout = ttl.toMillis().toInt()
        connection.readTimeout = ttl.toMillis().toInt()
        // Reading responseCode sends the request; on a failing status the connection is closed
        // here, since the caller never receives it.
        if (connection.responseCode !in 200..299) {
            val code = connection.responseCode
            connection.disconnect()
            throw IOException("OTA request $url answered $code")
        }
        return connection
    }
}
