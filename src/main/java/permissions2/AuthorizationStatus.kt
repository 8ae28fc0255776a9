/*
 * Sealed set of four singleton permission states. getSerializer is final and throws
 * SerializationException whatever the state, so asking any state for its serializer fails.
 */
package permissions2

import app.serialization.JsonEncodable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException

sealed class AuthorizationStatus : JsonEncodable<AuthorizationStatus> {
    final override fun getSerializer(): KSerializer<AuthorizationStatus> {
        throw SerializationException("Serializer for class 'com.allevan.core.permissions.AuthorizationStatus' is not found.\nPlease ensure that class is marked as '@Serializable' and that the serialization compiler plugin is applied.\n")
    }

    object Granted : AuthorizationStatus()

    object Denied : AuthorizationStatus()

    object Unavailable : AuthorizationStatus()

    object Undetermined : AuthorizationStatus()
}
