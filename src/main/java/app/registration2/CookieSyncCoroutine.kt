/*
 * Puts the request's cookies into the shared CookieManager for the request URL; with none, it
 * loads the URL at once. Each setCookie call gets a CookieSetCallback with its queue index.
 */
package app.registration2

import android.webkit.CookieManager

class CookieSyncCoroutine(
    private val fragment: RegistrationFragment,
    private val request: CookieRequest,
) {
    fun run() {
        val queue = request.cookies
        val url = request.url
        // No cookies to set, so the page loads directly.
        if (queue.isEmpty()) {
            fragment.binding.webView.loadUrl(url)
            return
        }
        fragment.binding.webView.apply {
            // false clears the in-memory cache but leaves files on disk.
            clearCache(false)
        }
        CookieManager.getInstance().also { manager ->
            manager.setAcceptCookie(true)
            manager.setAcceptThirdPartyCookies(fragment.binding.webView, true)
            queue.forEachIndexed { index, line ->
                manager.setCookie(
                    url,
                    line,
                    CookieSetCallback(index, request, fragment)
                )
            }
        }
    }
}
