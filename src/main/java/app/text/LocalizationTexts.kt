package app.text

import localization.Localization

/** The text of [key] (the key itself when it has no translation). */
fun Localization.get(key: String): String = localize(key) ?: key
