/*
 * Shows a web view screen described by WebViewLayoutData. It decodes that data from a JSON string
 * using a Json instance from the dependency container. It exposes the data's redirection hash and
 * reports a "webview" screen event, named by the data's analytics, each time the fragment resumes.
 */
package app.webview

import recipe.TrackingSession
import dependencies.AppDependencies
import parameters.Parameters
import resolution.Resolution.unwrap as requireInstance
import app.serialization.JsonEncodable as Data
import app.modules.core.ScreenEvent
import layout.RedirectionHashProvider
import app.screen.arguments.ScreenArguments
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.webview.WebViewLayoutData
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class WebViewLayoutFragment : BaseWebViewFragment<WebViewLayoutData>, RedirectionHashProvider {

    /**
     * Android needs a public no-argument constructor to recreate fragments, and this one passes
     * null data to the base class.
     */
    constructor() : super(null)

    constructor(arguments: WebViewLayoutData?) : super(arguments)

    override fun createData(encodedData: String): WebViewLayoutData {
        val companion = Data.Companion
        val container = AppDependencies.instance()
        val json = requireInstance(
            container.resolve(Json::class, Unit, Parameters(*arrayOf<Any?>()))
        ) as Json
        // Decoding errors are logged and then rethrown, so callers still see the failed decode.
        return try {
            json.decodeFromString(WebViewLayoutData.serializer(), encodedData)
        } catch (exception: SerializationException) {
            AppDependencies.instance().logger.error(
                "String decoding of ${companion.javaClass} went wrong: ${exception.message}"
            )
            throw exception
        }
    }

    override val redirectionHash: RedirectionHash get() {
        // The cast throws if data is not a WebViewLayoutData.
        val webViewData = data as WebViewLayoutData
        return webViewData.redirectionHash
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to the screen records it again.
        TrackingSession.track(
            AppDependencies.instance(),
            ScreenArguments(ScreenEvent((data as WebViewLayoutData).analytics.screenName, "webview"), emptyMap())
        )
    }
}
