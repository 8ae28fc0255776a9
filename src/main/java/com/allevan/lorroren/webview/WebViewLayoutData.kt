/*
 * A serializable navigation payload for a web view screen. It carries the URL, the new-window
 * handling mode, the analytics screen name and the redirection hash.
 */
package com.allevan.lorroren.webview

import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.webview.data.WebViewNewWindowMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.link.UrlHolder

@Serializable
data class WebViewLayoutData(
    override val url: String,
    val newWindowMode: WebViewNewWindowMode,
    val analytics: ScreenNameAnalytics,
    val redirectionHash: RedirectionHash,
) : UrlHolder<WebViewLayoutData> {
    /**
     * Returns the serializer generated for this class, so code that holds only a UrlHolder can
     * still serialize the concrete data.
     */
    override fun getSerializer(): KSerializer<WebViewLayoutData> = Companion.serializer()
}
