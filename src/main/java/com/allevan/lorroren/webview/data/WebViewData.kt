/*
 * Carries the URL, an optional new-window mode and analytics for opening a web view, and can be
 * encoded through kotlinx.serialization.
 */
package com.allevan.lorroren.webview.data

import com.allevan.core.metrics.ScreenNameAnalytics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

/**
 * WebView navigation data.
 */
@Serializable
data class WebViewData(
        val url: String,
        val newWindowMode: WebViewNewWindowMode? = null,
        val analytics: ScreenNameAnalytics,
) : JsonEncodable<WebViewData> {

    override fun getSerializer(): KSerializer<WebViewData> = serializer()
}
