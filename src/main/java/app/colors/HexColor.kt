package app.colors

import colors.parseColorOrNull

/** This "#RRGGBB" / "#RRGGBBAA" string as an ARGB int, or null when it is no such colour. */
fun String.parseHexColor(): Int? = parseColorOrNull(this)
