package app.registration2

import android.webkit.ValueCallback

/** Told when the cookie at [index] of [request] is set; once the last one is, the page loads. */
class CookieSetCallback(
    private val index: Int,
    private val request: CookieRequest,
    private val fragment: RegistrationFragment,
) : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) {
        if (index == request.cookies.lastIndex && fragment.isAdded) {
            fragment.binding.webView.loadUrl(request.url)
        }
    }
}
