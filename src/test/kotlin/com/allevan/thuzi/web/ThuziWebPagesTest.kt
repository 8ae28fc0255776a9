/*
 * Two Robolectric tests resolve the Thuzi.Evribex and Thuzi.Survey web features through the app's
 * shared container. Each test attaches the feature to a bare themed activity, then checks the URL
 * the web view last loaded and the cookies the page received. storeCity must run before show,
 * because the content URL's {city} placeholder is filled from local storage while the feature is
 * being shown. The survey test also sets the user token in the project store, which the page then
 * sends as a cookie.
 */
package com.allevan.thuzi.web

import android.os.Looper
import android.webkit.CookieManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.content3.UrlParamResolver
import app.content3.ValueSetter
import app.content3.StorageKey
import app.feature.FeatureResolver
import app.webclient.ClientInfo
import app.webview.BaseWebViewFragment
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.pax.R
import com.allevan.thuzi.localstorage.thuziStore
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import testcontent.loadContentColors
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URLEncoder

/** Thuzi.Evribex and Thuzi.Survey through the started app's feature resolver, as the content gives them. */
@RunWith(RobolectricTestRunner::class)
class ThuziWebPagesTest {

    /**
     * The shared app instance, so values stored by the helpers are the ones the resolved features
     * read.
     */
    private val container = AppDependencies.instance()

    @Before
    fun loadTheme() {
        loadContentColors()
    }

    private fun show(key: String, params: String): BaseWebViewFragment<*> {
        val resolver: FeatureResolver = container.inject()
        // The params string is parsed with the container's Json, then wrapped with the key
        // (version 1) into the FeatureInfo the resolver dispatches on.
        val layout = resolver.createLayout(FeatureInfo(FeatureKey(key, 1), container.inject<Json>().parseToJsonElement(params)))
        // The theme is set before setup so the fragment's views inflate against the app theme.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, layout as Fragment).commitNow()
        // Draining the main looper runs the fragment's posted work, so the web view has been given
        // its URL before show returns.
        shadowOf(Looper.getMainLooper()).idle()
        return layout as BaseWebViewFragment<*>
    }

    private fun storeCity() {
        val resolver: UrlParamResolver = container.inject()
        // The key is built under the current project config's name, so "Paris" is stored where the
        // page's {city} placeholder is looked up, e.g. "feed?c={city}" becomes "feed?c=Paris".
        ValueSetter(resolver.localStorageContainer, StorageKey.create(StorageKey("city"), resolver.projectStore.config.name))("Paris")
    }

    @Test
    fun evribexPageLoadsTheUrlWithItsParameters() {
        storeCity()
        val layout = show("Thuzi.Evribex", """{"url":"https://evribex.test/feed?c={city}","analytics":{"screenName":"Feed"}}""")

        assertEquals("https://evribex.test/feed?c=Paris", shadowOf(layout.binding.webview).lastLoadedUrl)
        // The page is given the app's client info as a cookie.
        val clientInfo: ClientInfo = container.inject()
        // The client callback is called by hand, so the code that runs when a page starts loading
        // sets its cookie without a real network load.
        layout.binding.webview.webViewClient.onPageStarted(layout.binding.webview, "https://evribex.test/feed?c=Paris", null)
        // The cookie holds the URL-encoded user agent, so the check encodes it the same way
        // (spaces become "+").
        assertTrue(CookieManager.getInstance().getCookie("https://evribex.test/feed").contains("clientInfo=${URLEncoder.encode(clientInfo.userAgent, "UTF-8")}"))
    }

    @Test
    fun surveyLoadsAfterSettingTheAttendeesTokenCookie() {
        storeCity()
        container.inject<UrlParamResolver>().projectStore.thuziStore.userToken.set("tok-7")
        val layout = show("Thuzi.Survey", """{"url":"https://survey.test/s?c={city}","analytics":{"screenName":"Survey","itemId":"s1"}}""")
        // The looper is drained again so any cookie work the survey queued before loading has
        // finished before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(CookieManager.getInstance().getCookie("https://survey.test/s").contains("thuziToken=tok-7"))
        assertEquals("https://survey.test/s?c=Paris", shadowOf(layout.binding.webview).lastLoadedUrl)
    }
}
