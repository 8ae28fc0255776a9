package redirection

/** A redirection's identifier from the values that tell two screens of one feature apart. */
object RedirectionHasher {
    fun hash(vararg parts: String): String = parts.joinToString("|")
}
