/*
 * Hosts a web view screen whose layout data is EvribexLayoutData. createData turns an encoded JSON
 * string into that type using the Json instance from the app container. The other members read the
 * fragment's data as that type. createWebViewClient builds a ThuziWebViewClient from container
 * dependencies and the platform cookie manager. The redirection hash and the screen name tracked
 * on resume both come from the data, so these members need it to be set first.
 */
package evribex

import analytics.AnalyticsTracker
import android.webkit.CookieManager
import android.webkit.WebViewClient
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.thuzi.evribex.EvribexLayoutData
import app.modules.core.ScreenEvent
import dependencies.AppDependencies
import recipe.TrackingSession
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import layout.RedirectionHashProvider
import app.link.UrlHolder
import app.navigation.RouteNavigator as Navigator
import parameters.ArgsHolder
import app.screen.arguments.ScreenArguments
import app.serialization.JsonEncodable
import resolution.Resolution.unwrap as requireInstance
import app.webclient.ClientInfo
import app.webclient.ThuziWebViewClient
import app.webview.BaseWebViewFragment

internal class EvribexFragment : BaseWebViewFragment<EvribexLayoutData>, RedirectionHashProvider {

    @Deprecated("Required by reflected instantiation")
    constructor() : super(null)

    constructor(urlHolder: EvribexLayoutData?) : super(urlHolder)

    override fun createData(encodedData: String): EvribexLayoutData {
        // The resolved result is unwrapped and cast to Json, and the cast throws
        // ClassCastException if the container yields another type.
        val json = requireInstance(
            AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder(*arrayOf<Any?>()))
        ) as Json
        return try {
            json.decodeFromString(EvribexLayoutData.serializer(), encodedData)
        } catch (t: SerializationException) {
            AppDependencies.instance().logger.error(
                "String decoding of ${JsonEncodable.javaClass} went wrong: ${t.message}"
            )
            throw t
        }
    }

    override val redirectionHash: RedirectionHash get() {
        // Throws ClassCastException if data was not produced by createData as EvribexLayoutData.
        return (data as EvribexLayoutData).redirectionHash
    }

    override fun createWebViewClient(): WebViewClient {
        // The activity is fetched lazily through this lambda, so requireActivity runs only when
        // the client calls it and throws if the fragment is detached at that moment.
        val targetLambda = { requireActivity() }
        val navigator = requireInstance(
            AppDependencies.instance().resolve(Navigator::class, Unit, ArgsHolder(*arrayOf<Any?>()))
        ) as Navigator
        val clientInfo = requireInstance(
            AppDependencies.instance().resolve(ClientInfo::class, Unit, ArgsHolder(*arrayOf<Any?>()))
        ) as ClientInfo
        // The cookie manager is the process-wide platform singleton rather than a container
        // binding.
        val cookieManager = CookieManager.getInstance()
        val analyticsTracker = requireInstance(
            AppDependencies.instance().resolve(AnalyticsTracker::class, Unit, ArgsHolder(*arrayOf<Any?>()))
        ) as AnalyticsTracker
        // The client-info cookie is set for the data's url before the client is handed back.
        return ThuziWebViewClient(targetLambda, navigator, clientInfo, cookieManager, analyticsTracker).also { it.setClientInfoCookie(data.url) }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including returns to this screen. It records a screen event
        // with the data's screen name, the fixed tag thuzi_evribex and no extra parameters.
        TrackingSession.track(
            AppDependencies.instance(),
            ScreenArguments(
                ScreenEvent((data as EvribexLayoutData).analytics.screenName, "thuzi_evribex"),
                emptyMap()
            )
        )
    }
}
