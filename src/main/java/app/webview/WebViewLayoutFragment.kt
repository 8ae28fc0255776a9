package app.webview

import app.analytics.trackEvent
import app.di.DefaultResolver
import app.di.parameters.Parameters
import app.instances.requireInstance
import app.layout.Data
import app.locator.globalResolver
import app.logging.logError
import app.modules.core.ScreenEvent
import app.modules.screen.Screen
import layout.RedirectionHashProvider
import app.screen.arguments.ScreenArguments
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.webview.WebViewLayoutData
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class WebViewLayoutFragment : BaseWebViewFragment<ScreenArguments<Any>>, RedirectionHashProvider {

    /**
     * Fragments are recreated through the no-argument constructor, which passes null arguments.
     */
    constructor() : super(null)

    constructor(arguments: ScreenArguments<Any>?) : super(arguments)

    override fun createData(encodedData: String): Data {
        val companion = Data.Companion
        val container = globalResolver()
        val json = requireInstance(
            (container as DefaultResolver).get(Json::class, Unit, Parameters(*arrayOf<Any?>()))
        ) as Json
        // A decoding failure is logged and rethrown. Other exceptions propagate without logging.
        return try {
            json.decodeFromString(WebViewLayoutData.serializer(), encodedData)
        } catch (exception: SerializationException) {
            (globalResolver() as DefaultResolver).logger.logError(
                "String decoding of ${companion.javaClass} went wrong: ${exception.message}"
            )
            throw exception
        }
    }

    override fun getRedirectionHash(): RedirectionHash {
        // Throws ClassCastException if data holds anything other than WebViewLayoutData.
        val webViewData = data as WebViewLayoutData
        return webViewData.redirectionHash
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, so returning to this screen counts as a new screen view.
        globalResolver().trackEvent(
            ScreenEvent(Screen((data as WebViewLayoutData).analytics.name, "webview"), emptyMap())
        )
    }
}
