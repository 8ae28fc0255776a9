/*
 * Turns the logout feature's JSON parameters into a LogoutLayoutData, which then builds the
 * LogoutFragment and a redirection keyed by this feature key and the analytics screen name.
 */
package com.allevan.thuzi.logout

import dependencies.AppDependencies as Injector
import parameters.ArgsHolder
import resolution.Resolution.unwrap as requireResolved
import app.feature.FeatureInitializerBase
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import logout.ui.LogoutFragment
import app.serialization.JsonEncodable

class LogoutFeature : FeatureInitializerBase<Any>() {
    override val featureKey = Companion.FEATURE_KEY

    override fun parseParams(params: JsonElement): Any {
        // The Json instance comes from the dependency container.
        val json = requireResolved(Injector.instance().resolve(Json::class, Unit, ArgsHolder())) as Json
        return try {
            // Decoding fails when the analytics field is missing or malformed, because
            // LogoutLayoutData gives it no default.
            json.decodeFromJsonElement(LogoutLayoutData.serializer(), params)
        } catch (e: SerializationException) {
            Injector.instance().logger.error(
                "JsonElement decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}"
            )
            // Rethrows after logging, so the caller still sees the decoding failure.
            throw e
        }
    }

    override fun buildLayout(params: Any) =
        LogoutFragment(params as LogoutLayoutData)

    override fun buildRedirection(params: Any) =
        RedirectionHash(featureKey, (params as LogoutLayoutData).analytics.screenName)

    companion object {
        val FEATURE_KEY = FeatureKey("Thuzi.Logout", 1)
    }
}
