package colors

/**
 * Parses "#RRGGBB" or "#RRGGBBAA" (alpha last, as ColorSerializer writes it) into an ARGB int;
 * anything else gives null.
 */
fun parseColorOrNull(value: String): Int? {
    val hex = value.trim().removePrefix("#")
    if (hex.length != 6 && hex.length != 8) return null
    val rgba = hex.toLongOrNull(16) ?: return null
    return if (hex.length == 6) {
        (0xFF000000L or rgba).toInt()
    } else {
        val alpha = rgba and 0xFF
        ((alpha shl 24) or (rgba ushr 8)).toInt()
    }
}
