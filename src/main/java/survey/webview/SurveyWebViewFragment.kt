/*
 * Shows a survey web page inside the shared web-view fragment, using layout data passed to the
 * constructor or decoded from a string. When the view is created without a saved web-view state,
 * it sets the view model's cookie for the survey URL and starts loading only after the cookie
 * manager calls back. The web-view client takes its collaborators from the app dependency
 * container and sets a client-info cookie for the same URL. Each resume reports a screen event,
 * and each pause cancels the view model's registration.
 */
package survey.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsTracker
import app.item.keys.EventParameter
import app.item.keys.itemId
import app.modules.core.ScreenEvent
import app.screen.arguments.ScreenArguments
import recipe.TrackingSession
import app.serialization.JsonEncodable
import app.webclient.ClientInfo
import app.webclient.ThuziWebViewClient
import app.webview.BaseWebViewFragment
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.thuzi.survey.SurveyWebViewLayoutData
import app.navigation.RouteNavigator
import dependencies.AppDependencies
import dependencies.inject
import parameters.ArgsHolder
import resolution.Resolution
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import layout.RedirectionHashProvider
import survey.viewmodel.SurveyViewModel

class SurveyWebViewFragment : BaseWebViewFragment<SurveyWebViewLayoutData>, RedirectionHashProvider {

    /**
     * The factory resolves the requested view-model class from the dependency container with an
     * empty argument holder; the cast is unchecked, so a wrong instance fails only where it is
     * used.
     */
    private val viewModel: SurveyViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                Resolution.unwrap(AppDependencies.instance().resolve(ViewModel::class, modelClass, ArgsHolder())) as T
        }
    }

    /**
     * Passes null to the base, so the casts of data below succeed only once data holds a layout
     * object.
     */
    @Deprecated("Use the constructor taking the layout data")
    constructor() : super(null)

    constructor(data: SurveyWebViewLayoutData) : super(data)

    override val redirectionHash: RedirectionHash
        get() = (data as SurveyWebViewLayoutData).redirectionHash

    /**
     * Logs a decoding failure and rethrows it, so the caller still sees the
     * SerializationException.
     */
    override fun createData(encodedData: String): SurveyWebViewLayoutData {
        val json = AppDependencies.instance().inject<Json>()
        return try {
            json.decodeFromString(SurveyWebViewLayoutData.serializer(), encodedData)
        } catch (e: SerializationException) {
            AppDependencies.instance().logger.error(
                "String decoding of ${JsonEncodable.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }

    /**
     * The client sets its client-info cookie for the layout URL as soon as it is created.
     */
    override fun createWebViewClient(): WebViewClient {
        return ThuziWebViewClient(
            activityProvider = { requireActivity() },
            navigator = AppDependencies.instance().inject<RouteNavigator>(),
            clientInfo = AppDependencies.instance().inject<ClientInfo>(),
            cookieManager = CookieManager.getInstance(),
            analyticsTracker = AppDependencies.instance().inject<AnalyticsTracker>()
        ).also { it.setClientInfoCookie(data.url) }
    }

    /**
     * Runs on every resume, reporting the layout's screen name under the fixed category
     * "thuzi_survey" with the item id as a parameter.
     */
    override fun onResume() {
        super.onResume()
        TrackingSession.track(
            AppDependencies.instance(),
            ScreenArguments(
                ScreenEvent((data as SurveyWebViewLayoutData).analytics.screenName, "thuzi_survey"),
                mapOf(
                    EventParameter.itemId to (data as SurveyWebViewLayoutData).analytics.itemId
                )
            )
        )
    }

    /**
     * Nothing in this class restarts the registration after a later resume.
     */
    override fun onPause() {
        super.onPause()
        viewModel.registration.cancel()
    }

    // The page loads only after its cookie is set (onViewCreated below).
    override fun shouldLoadInitialUrl(): Boolean = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With a saved web-view state, neither the cookie is set nor loadContent called here.
        if (savedWebViewState != null) return

        val surveyViewModel = viewModel
        val url = (data as SurveyWebViewLayoutData).url
        // The Boolean result is ignored, so content loads even if setting the cookie failed.
        val cookieCallback = ValueCallback<Boolean> { loadContent() }
        CookieManager.getInstance().setCookie(url, surveyViewModel.cookie, cookieCallback)
    }
}
