/*
 * Receives registration results that a WebView page posts as JSON strings. It decodes them with
 * the app container's Json instance and forwards the resulting RegistrationResponse to the
 * handler.
 */
package registration

import android.webkit.JavascriptInterface
import com.allevan.thuzi.account.registration.model.RegistrationResponse
import container.Container as DefaultContainer
import app.serialization.JsonEncodable as JsonDecoding
import dependencies.AppDependencies
import app.layout.RegistrationResponseHandler
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import parameters.ArgsHolder
import resolution.Resolution

// Exposed to the web page's JavaScript; decodes the posted registration payload and hands it on.
class RegistrationBridge(
    val callback: RegistrationResponseHandler,
) {
    /**
     * The annotation makes this method callable from page JavaScript; WebView invokes it on a
     * background thread, not the main thread.
     */
    @JavascriptInterface
    fun postMessage(jsonDataObjAsStr: String) {
        // The Json instance is looked up again on each call, and the cast fails if the container
        // is not a Container.
        val container = AppDependencies.instance()
        val apiService = Resolution.unwrap(
            (container as DefaultContainer).resolve(Json::class, Unit, ArgsHolder())
        ) as Json

        val encoded = try {
            apiService.decodeFromString(RegistrationResponse.serializer(), jsonDataObjAsStr)
        } catch (e: SerializationException) {
            (AppDependencies.instance() as DefaultContainer).logger.error(
                "String decoding of ${JsonDecoding.Companion.javaClass} went wrong: ${e.message}"
            )
            // A decoding failure is logged and then rethrown, so the callback is never invoked for
            // a malformed payload.
            throw e
        }

        callback.invoke(encoded)
    }
}
