/*
 * Holds one endpoint string and supplies its generated kotlinx serializer through JsonEncodable
 * for JSON encoding.
 */
package com.allevan.core.services.iplocation

import app.serialization.JsonEncodable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class IPLocationConfiguration(
    val endpoint: String
) : JsonEncodable<IPLocationConfiguration> {
    override fun getSerializer(): KSerializer<IPLocationConfiguration> = serializer()
}
