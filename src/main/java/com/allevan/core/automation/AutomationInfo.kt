/*
 * Pairs an automation key with optional raw JSON parameters and hands back its generated
 * serializer for JSON encoding.
 */
package com.allevan.core.automation

import app.serialization.JsonEncodable
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class AutomationInfo(
    val key: AutomationKey,
    val params: JsonElement? = null
) : JsonEncodable<AutomationInfo> {
    override fun getSerializer() = serializer()
}
