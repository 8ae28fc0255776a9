/*
 * Carries a token and a send-email flag as a serializable value that can encode itself as JSON.
 */
package com.allevan.mixpanel.recipe

import app.serialization.JsonEncodable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class MixpanelConfiguration(
    val token: String,
    val sendEmail: Boolean,
) : JsonEncodable<MixpanelConfiguration> {

    /**
     * Hands JsonEncodable the serializer that the serialization plugin generates for this class.
     */
    override fun getSerializer(): KSerializer<MixpanelConfiguration> =
        Companion.serializer()

}
