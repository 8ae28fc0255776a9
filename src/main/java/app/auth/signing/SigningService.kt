package app.auth.signing

/**
 * Signs API requests: [sign] hands the key id (null means the signer's default) and the API key to
 * the signer and returns the header value it builds (HmacSigner: "nonce:base64(HMAC-SHA256)").
 */
class SigningService(private val signer: Function2<String?, String, String>) {

    fun sign(keyId: String?, apiKey: String): String = signer.invoke(keyId, apiKey)

    companion object
}
