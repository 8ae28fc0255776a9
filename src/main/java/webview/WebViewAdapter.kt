package webview

import app.content3.LocalStorage
import app.content3.ProjectStorage
import app.content3.UrlParamResolver
import app.feature.FeatureInitializerBase
import app.webview.WebViewLayoutFragment
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.webview.WebViewFeature
import com.allevan.lorroren.webview.WebViewLayoutData
import com.allevan.lorroren.webview.data.WebViewData
import com.allevan.lorroren.webview.data.WebViewNewWindowMode
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import localization.Localization
import androidx.fragment.app.Fragment as LayoutInstance

/**
 * The web view feature ({url, newWindowMode, analytics}): the URL is localized (a content key may
 * stand for it), its {parameters} are filled from the local storage, and the page is shown by a
 * WebViewLayoutFragment. Links open outside the app unless newWindowMode says otherwise.
 */
class WebViewAdapter(
    private val localization: Localization,
    private val localStorage: LocalStorage,
) : FeatureInitializerBase<WebViewData>() {

    override val featureKey = WebViewFeature.FeatureKey

    override fun parseParams(element: JsonElement): WebViewData =
        AppDependencies.instance().inject<Json>().decodeFromJsonElement(WebViewData.serializer(), element)

    override fun buildRedirection(data: WebViewData): RedirectionHash =
        RedirectionHash(featureKey, url(data))

    override fun buildLayout(data: WebViewData): LayoutInstance {
        val url = url(data)
        return WebViewLayoutFragment(
            WebViewLayoutData(
                url = url,
                newWindowMode = data.newWindowMode ?: WebViewNewWindowMode.External,
                analytics = data.analytics,
                redirectionHash = RedirectionHash(featureKey, url),
            )
        )
    }

    /** The page's URL: localized, then with its parameters read from the current project's storage. */
    private fun url(data: WebViewData): String {
        val localized = localization.localize(data.url) ?: data.url
        if (!localized.contains('{')) return localized
        val project = AppDependencies.instance().inject<ProjectStorage>().config.name
        return UrlParamResolver(project, localStorage).substitute(localized)
    }
}
