package evribex

import analytics.AnalyticsTracker
import android.webkit.CookieManager
import android.webkit.WebViewClient
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.thuzi.evribex.EvribexLayoutData
import app.bindings.DefaultContainer
import app.modules.core.ScreenEvent
import injection.AppDependencies
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import layout.RedirectionHashProvider
import app.link.UrlHolder
import logging.logError
import navigation.Navigator
import parameters.ArgsHolder
import app.screen.arguments.ScreenArguments
import app.serialization.JsonEncodable
import tracking.trackEvent
import util.requireInstance
import app.webclient.ClientInfo
import app.webclient.ThuziWebViewClient
import app.webview.BaseWebViewFragment

internal class EvribexFragment : BaseWebViewFragment, RedirectionHashProvider {

    /**
     * Passes no UrlHolder to the base class; kept for the no-argument instantiation named in the
     * deprecation message.
     */
    @Deprecated("Required by reflected instantiation")
    constructor() : super(null)

    constructor(urlHolder: UrlHolder?) : super(urlHolder)

    override fun createData(encodedData: String): JsonEncodable {
        val json = requireInstance(
            (AppDependencies.container() as DefaultContainer).resolve(Json::class, Unit, ArgsHolder(*arrayOf<Any?>()))
        ) as Json
        // A decode failure is logged and then rethrown, so the caller still receives the
        // SerializationException.
        return try {
            json.decodeFromString(EvribexLayoutData.serializer(), encodedData)
        } catch (t: SerializationException) {
            (AppDependencies.container() as DefaultContainer).logger.logError(
                "String decoding of ${JsonEncodable.javaClass} went wrong: ${t.message}"
            )
            throw t
        }
    }

    override fun getRedirectionHash(): RedirectionHash {
        // Throws ClassCastException if data was not produced by createData as EvribexLayoutData.
        return (data as EvribexLayoutData).redirectionHash
    }

    override fun createWebViewClient(): WebViewClient {
        // requireActivity runs only when the client invokes this lambda, and throws if the
        // fragment is then detached.
        val targetLambda = { requireActivity() }
        val navigator = requireInstance(
            (AppDependencies.container() as DefaultContainer).resolve(Navigator::class, Unit, ArgsHolder(*arrayOf<Any?>()))
        ) as Navigator
        val clientInfo = requireInstance(
            (AppDependencies.container() as DefaultContainer).resolve(ClientInfo::class, Unit, ArgsHolder(*arrayOf<Any?>()))
        ) as ClientInfo
        val cookieManager = CookieManager.getInstance()
        val analyticsTracker = requireInstance(
            (AppDependencies.container() as DefaultContainer).resolve(AnalyticsTracker::class, Unit, ArgsHolder(*arrayOf<Any?>()))
        ) as AnalyticsTracker
        return ThuziWebViewClient(targetLambda, navigator, clientInfo, cookieManager, analyticsTracker)
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so returning to this screen tracks it again.
        AppDependencies.container().trackEvent(
            ScreenEvent(
                ScreenArguments((data as EvribexLayoutData).analytics.name, "thuzi_evribex"),
                emptyMap()
            )
        )
    }
}
