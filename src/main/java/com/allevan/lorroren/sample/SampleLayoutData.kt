/*
 * Bundles the text, image name and redirection hash passed to a sample layout, so they can be
 * serialized as one JSON object.
 */
package com.allevan.lorroren.sample

import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

@Serializable
data class SampleLayoutData(
    val text: String,
    val imageName: String,
    val redirectionHash: RedirectionHash
) : JsonEncodable<SampleLayoutData> {

    /**
     * The generated serializer also encodes the nested redirection hash through that type's own
     * serializer.
     */
    override fun getSerializer(): KSerializer<SampleLayoutData> = SampleLayoutData.serializer()
}
