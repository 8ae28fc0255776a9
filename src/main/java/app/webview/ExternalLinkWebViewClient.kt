/*
 * Sends every page that starts loading in the web view to an external viewer through an
 * ACTION_VIEW intent, logs any failure to build or launch it, and then lets WebViewClient's normal
 * page-start handling go on.
 */
package app.webview

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import dependencies.AppDependencies

internal class ExternalLinkWebViewClient(private val webView: WebView) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // Every page that starts loading is handed to an external viewer.
        url?.runCatching {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            webView.context.startActivity(intent)
        }?.onFailure {
            AppDependencies.instance().logger.error("Failed to parse external url", it)
        }

        // The base handler receives the view given to the constructor, not the view argument.
        super.onPageStarted(webView, url, favicon)
    }
}
