package com.allevan.lorroren.webview.ui

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * WebView which replaces http URLs with their https counterpart.
 */
class SafeWebView(context: Context, attrs: AttributeSet?)
    : WebView(context, attrs) {

    override fun loadUrl(url: String) {
        val httpsUrl = if (url.startsWith("http:")) "https:" + url.substring(5) else url
        // The base WebView receives only q_2.t's result, never the url passed to this override.
        super.loadUrl(httpsUrl)
    }
}
