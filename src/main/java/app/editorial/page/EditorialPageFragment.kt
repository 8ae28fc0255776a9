/*
 * Shows an editorial page in the base web-view screen. It decodes its layout data from a string,
 * exposes that data's redirection hash, and reports a screen-view event each time the screen
 * resumes. The decoded object becomes the base class's data, which the hash getter and onResume
 * read back with a cast, so both need that data to be set.
 */
package app.editorial.page

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import recipe.TrackingSession
import dependencies.AppDependencies
import parameters.ArgsHolder
import resolution.Resolution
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
    urlHolder: EditorialPageLayoutData? = null,
) : BaseWebViewFragment<EditorialPageLayoutData>(urlHolder), RedirectionHashProvider {
    /**
     * Takes the Json instance from the dependency container on each call. Malformed input is
     * logged and the same SerializationException is rethrown, so callers still see the failure.
     */
    override fun createData(encodedData: String): EditorialPageLayoutData {
        val json = Resolution.unwrap(AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder())) as Json
        return try {
            json.decodeFromString(EditorialPageLayoutData.serializer(), encodedData)
        } catch (exception: SerializationException) {
            AppDependencies.instance().logger.error(
                "String decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${exception.message}",
            )
            throw exception
        }
    }

    override val redirectionHash: RedirectionHash
        get() = (data as EditorialPageLayoutData).redirectionHash

    override fun onResume() {
        super.onResume()
        // Tracks on every resume, not only the first, under the fixed id editorial_page. It uses
        // the screen name from the decoded analytics and sends no extra parameters.
        TrackingSession.track(
            AppDependencies.instance(),
            ScreenArguments(
                screen = ScreenEvent(
                    screenName = (data as EditorialPageLayoutData).analytics.screenName,
                    screenId = "editorial_page",
                ),
                parameters = emptyMap(),
            ),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val webView: WebView = binding.webview
        // Set before the base setup runs, so it already applies during that setup.
        webView.settings.allowFileAccess = true
        super.onViewCreated(view, savedInstanceState)
        // Set after the base setup, so it replaces any zoom setting that setup may apply.
        webView.settings.builtInZoomControls = false
    }
}
