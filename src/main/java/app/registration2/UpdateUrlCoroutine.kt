/*
 * Loads the given URL into the fragment's WebView, on the main thread.
 */
package app.registration2

class UpdateUrlCoroutine(
    private val fragment: RegistrationFragment,
    private val url: String,
) {
    fun run() {
        fragment.binding.webView.loadUrl(url)
    }
}
