package survey.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import analytics.AnalyticsTracker
import app.item.keys.EventParameter
import app.item.keys.intParameter
import app.modules.core.ScreenEvent
import app.modules.screen.ScreenInfo
import app.modules.tracking.track
import app.serialization.JsonEncodable
import app.webclient.ClientInfo
import app.webclient.ThuziWebViewClient
import app.webview.BaseWebViewFragment
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.thuzi.survey.SurveyWebViewLayoutData
import app.bindings.ContainerImpl
import app.bindings.container
import app.bindings.resolve
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import layout.RedirectionHashProvider
import logging.error
import survey.viewmodel.SurveyViewModel
import viewmodel.ViewModelFactory
import web.WebClient

/**
 * Survey screen whose layout data must be a SurveyWebViewLayoutData; every cast of layoutData
 * below relies on that.
 */
class SurveyWebViewFragment : BaseWebViewFragment, RedirectionHashProvider {

    private val viewModel: SurveyViewModel by viewModels { resolve<ViewModelFactory>() }

    @Deprecated("Use the constructor taking the layout data")
    constructor() : super(null)

    constructor(data: SurveyWebViewLayoutData) : super(data)

    override val redirectionHash: RedirectionHash?
        get() = (layoutData as SurveyWebViewLayoutData).redirectionHash

    /**
     * A decoding failure is logged and then rethrown, so the caller still receives the
     * SerializationException.
     */
    override fun createData(encodedData: String): JsonEncodable {
        val json = resolve<Json>()
        return try {
            json.decodeFromString(SurveyWebViewLayoutData.serializer(), encodedData)
        } catch (e: SerializationException) {
            (container() as ContainerImpl).logger.error(
                "String decoding of ${JsonEncodable.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }

    override fun createWebViewClient(): WebViewClient {
        // The activity is passed as a lambda, so requireActivity() runs only when the client calls
        // it, not when the client is created.
        return ThuziWebViewClient(
            activityProvider = { requireActivity() },
            webClient = resolve<WebClient>(),
            clientInfo = resolve<ClientInfo>(),
            cookieManager = CookieManager.getInstance(),
            analyticsTracker = resolve<AnalyticsTracker>()
        )
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so each return to the screen is tracked, with the analytics
        // position attached as the int parameter.
        container().track(
            ScreenEvent(
                ScreenInfo((layoutData as SurveyWebViewLayoutData).analytics.screenName, "thuzi_survey"),
                mapOf(
                    EventParameter.intParameter to (layoutData as SurveyWebViewLayoutData).analytics.position
                )
            )
        )
    }

    override fun onPause() {
        super.onPause()
        // Cancelled on each pause; nothing in this class starts it again on resume.
        viewModel.registration.cancel()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With a saved WebView state present, the cookie is not set again and loadContent() is not
        // called from here.
        if (savedWebViewState != null) return

        val surveyViewModel = viewModel
        val url = (layoutData as SurveyWebViewLayoutData).url
        // loadContent() runs only from the cookie callback, so loading starts after setCookie has
        // finished; the Boolean result is ignored.
        val cookieCallback = ValueCallback<Boolean> { loadContent() }
        CookieManager.getInstance().setCookie(url, surveyViewModel.cookie, cookieCallback)
    }
}
