/*
 * Builds a WebViewAdapter, passing localization first and storage second, the reverse of its own
 * parameter order.
 */
package webview

import localization.Localization as LocalizationService
import app.content3.LocalStorage

val WebViewConstructor = { localStorage: LocalStorage, localizationService: LocalizationService ->

    WebViewAdapter(localizationService, localStorage)
}
