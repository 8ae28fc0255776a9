/*
 * Pairs a search provider key with optional raw JSON parameters, serialized under the name
 * "params".
 */
package com.allevan.lorroren.search.logic

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import app.serialization.JsonEncodable

/**
 * An input without a params field decodes to null.
 */
@Serializable
data class SearchProviderInfo(
    val key: SearchProviderKey,
    @SerialName("params")
    val encodedParams: JsonElement? = null,
) : JsonEncodable<SearchProviderInfo> {
    override fun getSerializer(): KSerializer<SearchProviderInfo> = serializer()
}
