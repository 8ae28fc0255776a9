package app.webclient

/**
 * The app as Thuzi's web pages and APIs see it: app version and package, the applied content's version and the
 * OS version (AssemblyBindings kind 1 builds it). [userAgent] is what requests and web pages are given.
 */
class ClientInfo(
    val appVersion: String,
    val packageName: String,
    private val contentVersion: () -> Any?,
    private val osVersion: () -> Any?,
) {
    /** Read afresh on each call: the content version changes when new content is applied. */
    val userAgent: String
        get() = "$packageName/$appVersion (Android ${osVersion()}; content ${contentVersion()})"
}
