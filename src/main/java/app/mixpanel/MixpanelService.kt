package app.mixpanel

import android.content.Context
import dependencies.AppDependencies
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import mixpanel.ConfigurationHolder
import org.json.JSONArray
import org.json.JSONObject

/**
 * The Mixpanel client the [analytics.MixpanelTracker] sends to: events tracked while enabled and
 * configured (the content's mixpanel recipe gives the project token) are posted to the ingestion
 * server's `/track` endpoint as a JSON array of `{event, properties}`, the way Mixpanel's HTTP API
 * takes them. The Mixpanel Android SDK is not served by the registry here, so this talks to the
 * endpoint itself. The server is [serverUrl] (the `mixpanel.server.url` setting); with none set,
 * nothing is sent: there is no built-in outside address.
 */
class MixpanelService(
    private val context: Context,
    private val configurationHolder: ConfigurationHolder,
    private val serverUrl: () -> String? = { System.getProperty(SERVER_URL_SETTING) },
    private val executor: Executor = Executors.newSingleThreadExecutor(),
) {
    @Volatile
    var enabled = false
        private set

    /** The anonymous id of this installation, kept in the app's preferences like the SDK's. */
    val distinctId: String by lazy {
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        preferences.getString(DISTINCT_ID, null) ?: UUID.randomUUID().toString().also {
            preferences.edit().putString(DISTINCT_ID, it).apply()
        }
    }

    fun enable() {
        enabled = true
    }

    fun disable() {
        enabled = false
    }

    /**
     * Sends [event] with [properties] plus the token, time, distinct id and insert id. Returns
     * false when the event is dropped: disabled, no token configured yet, or no server set.
     */
    fun track(event: String, properties: JSONObject): Boolean {
        if (!enabled) return false
        val token = configurationHolder.configFlow.value?.token ?: return false
        val server = serverUrl()?.takeIf { it.isNotBlank() } ?: return false
        val payload = JSONObject(properties.toString())
            .put("token", token)
            .put("time", System.currentTimeMillis())
            .put("distinct_id", distinctId)
            .put("\$insert_id", UUID.randomUUID().toString())
        val body = JSONArray().put(JSONObject().put("event", event).put("properties", payload))
        executor.execute { post(server.trimEnd('/') + "/track", body.toString()) }
        return true
    }

    private fun post(url: String, body: String) {
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            val status = try {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept", "text/plain")
                connection.outputStream.use { it.write(body.toByteArray()) }
                connection.responseCode
            } finally {
                connection.disconnect()
            }
            if (status !in 200..299) {
                AppDependencies.instance().logger.warn("Mixpanel rejected an event: HTTP $status")
            }
        } catch (e: Exception) {
            AppDependencies.instance().logger.warn("Mixpanel event could not be sent", e)
        }
    }

    companion object {
        const val SERVER_URL_SETTING = "mixpanel.server.url"
        private const val PREFERENCES = "mixpanel"
        private const val DISTINCT_ID = "distinct_id"
    }
}
