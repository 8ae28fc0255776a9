package provider

/** A provider's fetch failed; [Unauthorized] when its server refused the stored credentials (401). */
open class ProviderException(cause: Throwable) : Exception(cause.message, cause) {
    class Unauthorized(cause: Throwable) : ProviderException(cause)
}
