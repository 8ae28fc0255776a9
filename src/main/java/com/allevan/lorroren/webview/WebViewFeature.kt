package com.allevan.lorroren.webview

import com.allevan.lorroren.navigation.feature.info.FeatureKey

/** The web view feature: its key in the content (WebViewFeatures.featureKey of the assembly). */
object WebViewFeature {
    @JvmField
    val FeatureKey: FeatureKey = FeatureKey("LorroRen.WebView", 1)
}
