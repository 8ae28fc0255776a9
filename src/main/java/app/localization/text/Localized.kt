package app.localization.text

import localization.Localization

/** The translation of [key], or the key itself when there is none. */
fun Localization.localized(key: String): String = localize(key) ?: key
