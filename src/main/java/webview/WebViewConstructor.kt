package webview

import localization.LocalizationService
import localstorage.LocalStorage

/**
 * Parameters come in storage-first order but are passed localization-first to WebViewAdapter.
 */
val WebViewConstructor = { localStorage: LocalStorage, localizationService: LocalizationService ->

    WebViewAdapter(localizationService, localStorage)
}
