package com.allevan.lorroren.webview.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How a page's https target=_blank link opens: pushed or presented as a new web view, or outside the app. */
@Serializable
enum class WebViewNewWindowMode {
    @SerialName("push") Push,
    @SerialName("present") Present,
    @SerialName("external") External,
}
