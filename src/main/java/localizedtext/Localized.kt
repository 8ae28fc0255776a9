package localizedtext

import localization.Localization

/** The content text [key] in the current locale (the key itself when it has no translation). */
infix fun Localization.getLocalized(key: String): String = localize(key) ?: key
