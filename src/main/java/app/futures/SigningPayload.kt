package app.futures

/** The text HmacSigner signs for one request. */
object SigningPayload {
    /** The key id and the nonce; their exact layout on the server is unknown, so they are joined by a colon. */
    @JvmStatic
    fun of(keyId: String, nonce: String): String = "$keyId:$nonce"
}
