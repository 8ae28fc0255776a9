/*
 * Signals that no FeatureInitializer matches a FeatureKey, and puts that key in the message.
 */
package app.feature

import com.allevan.lorroren.navigation.feature.info.FeatureKey

class FeatureResolverException(private val key: FeatureKey) : Throwable() {
    override val message: String
        get() = "[FeatureResolverException] Couldn't find Initializer associated with key $key."
}
