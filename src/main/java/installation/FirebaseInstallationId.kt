/*
 * Holds an installation id and an auth token, either possibly null.
 */
package installation

data class FirebaseInstallationId(
    val fid: String?,
    val authToken: String?
)
