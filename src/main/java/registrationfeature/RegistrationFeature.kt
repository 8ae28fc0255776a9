/*
 * Decodes the screen's JSON params into RegistrationData with the app's Json, logging and
 * rethrowing any decode failure. It then builds a RegistrationFragment from that data. buildLayout
 * calls buildRedirection, so the fragment carries the same hash the feature reports.
 */
package registrationfeature

import app.feature.FeatureInitializerBase
import app.registration2.RegistrationFragment
import app.serialization.JsonEncodable
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.thuzi.account.registration.initializer.RegistrationData
import com.allevan.thuzi.account.registration.model.RegistrationLayoutData
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import androidx.fragment.app.Fragment as LayoutInstance

/**
 * The Thuzi registration / sign-in screen (`{registrationUrl, onSuccessFeatureInfo, analytics}`): the web flow at
 * registrationUrl, or at the registration configuration's activation page when none is given.
 */
class RegistrationFeature : FeatureInitializerBase<RegistrationData>() {

    /**
     * Points at the companion's key, so every instance shares one FeatureKey.
     */
    override val featureKey = key

    override fun parseParams(element: JsonElement): RegistrationData =
        try {
            AppDependencies.instance().inject<Json>().decodeFromJsonElement(RegistrationData.serializer(), element)
        } catch (e: SerializationException) {
            AppDependencies.instance().logger.error("JsonElement decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}")
            // Rethrowing leaves the handling of bad params to the caller of parseParams.
            throw e
        }

    /**
     * The id is the key name, a colon and the URL. For example, a null registrationUrl gives
     * "Thuzi.Registration:", so every screen without a URL shares that id.
     */
    override fun buildLayout(data: RegistrationData): LayoutInstance =
        RegistrationFragment(
            RegistrationLayoutData(
                id = "${key.name}:${data.registrationUrl.orEmpty()}",
                registrationUrl = data.registrationUrl,
                featureInfo = data.onSuccessFeatureInfo,
                redirectionHash = buildRedirection(data),
            ),
        )

    /**
     * A hash given in the params wins. Otherwise the hash is built from the key and
     * registrationUrl, which may be null.
     */
    override fun buildRedirection(data: RegistrationData): RedirectionHash =
        data.redirectionHash ?: RedirectionHash(key, data.registrationUrl)

    companion object {
        /** Named after the module's registration condition (Thuzi.Registration); nothing in the app names the feature's key. */
        val key = FeatureKey("Thuzi.Registration", 1)
    }
}
