package app.editorial.page

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import app.analytics.track
import app.di.AppDependencies
import app.di.params.ArgsHolder
import app.link.UrlHolder
import app.logging.error
import app.modules.core.ScreenEvent
import app.screen.arguments.ScreenArguments
import app.serialization.JsonEncodable
import app.webview.BaseWebViewFragment
import com.allevan.lorroren.editorial.EditorialPageLayoutData
import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import layout.RedirectionHashProvider

internal class EditorialPageFragment @JvmOverloads constructor(
    urlHolder: UrlHolder? = null,
) : BaseWebViewFragment(urlHolder), RedirectionHashProvider {
    override fun decodeData(encodedData: String): JsonEncodable {
        val json = AppDependencies.container().resolve(Json::class, Unit, ArgsHolder()) as Json
        return try {
            json.decodeFromString(EditorialPageLayoutData.serializer(), encodedData)
        } catch (exception: SerializationException) {
            AppDependencies.container().logger.error(
                "String decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${exception.message}",
            )
            // Rethrown after logging so the caller still sees the decoding failure instead of
            // receiving a fallback object.
            throw exception
        }
    }

    /**
     * Assumes data holds the EditorialPageLayoutData that decodeData returns; any other type
     * throws ClassCastException.
     */
    override val redirectionHash: RedirectionHash
        get() = (data as EditorialPageLayoutData).redirectionHash

    override fun b0() {
        super.b0()
        // Runs after the base b0. The screen event is named by the page's analytics URL.
        AppDependencies.container().track(
            ScreenArguments(
                screenEvent = ScreenEvent(
                    pageName = (data as EditorialPageLayoutData).analytics.url,
                    pageType = "editorial_page",
                ),
                properties = emptyMap(),
            ),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val webView: WebView = binding.webView
        // Set before the base setup runs. Zoom controls are set after it, so that value is the one
        // left in place whatever the base setup does.
        webView.settings.allowFileAccess = true
        super.onViewCreated(view, savedInstanceState)
        webView.settings.builtInZoomControls = false
    }
}
