/*
 * Carries the text and image name that a sample layout and its redirection hash are built from.
 */
package com.allevan.lorroren.sample

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

@Serializable
data class SampleData(
    val text: String,
    val imageName: String
) : JsonEncodable<SampleData> {

    override fun getSerializer(): KSerializer<SampleData> = SampleData.serializer()
}
