/*
 * Contract for storing a push token, reporting whether notifications are enabled, and registering.
 */
package app.notification.repository

internal interface RegistrationStore {

    fun setPushToken(pushToken: String)

    val isEnabled: Boolean

    suspend fun register(pushToken: String)
}
