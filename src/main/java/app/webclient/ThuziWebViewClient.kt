package app.webclient

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import analytics.AnalyticsTracker
import app.navigation.RouteNavigator
import java.net.URLEncoder

/**
 * The web view client of Thuzi's pages (Evribex, survey): web pages load in place with the client's info as a
 * cookie; any other link (the app's deep links, mail, phone, stores) leaves the web view for the app that
 * handles it.
 */
class ThuziWebViewClient(
    private val activityProvider: () -> Activity,
    private val navigator: RouteNavigator,
    private val clientInfo: ClientInfo,
    private val cookieManager: CookieManager,
    private val analyticsTracker: AnalyticsTracker,
) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        if (url != null && url.startsWith("http")) {
            setClientInfoCookie(url)
        }
        super.onPageStarted(view, url, favicon)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val uri = request?.url ?: return false
        if (uri.scheme == "http" || uri.scheme == "https") {
            // Set before the request is sent, so the page's own request carries the client's info.
            setClientInfoCookie(uri.toString())
            return false
        }
        return try {
            activityProvider().startActivity(Intent(Intent.ACTION_VIEW, uri))
            true
        } catch (e: ActivityNotFoundException) {
            // Nothing on the device handles the link: leave it to the page.
            false
        }
    }

    /** Also called before a screen's first page loads, so its first request carries the client's info. */
    fun setClientInfoCookie(url: String) {
        // URL-encoded: the user agent holds spaces and semicolons, which end a cookie value.
        cookieManager.setCookie(url, "$CLIENT_INFO_COOKIE=${URLEncoder.encode(clientInfo.userAgent, "UTF-8")}")
    }

    companion object {
        const val CLIENT_INFO_COOKIE = "clientInfo"
    }
}
