package app.auth.signing

/** The app's core API, reached through the content's transport layer. */
interface CoreAPI {
    /**
     * Sends an authorized request for the app identified by [token]; throws when the server does
     * not accept [authorization] (such as `Token <draft passcode>`).
     */
    suspend fun request(token: String, authorization: String)
}
