package com.allevan.ticketing.providers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import app.serialization.JsonEncodable

/** Data used to create an instance of a [Provider] */
@Serializable
data class ProviderInfo(val key: Key, val params: JsonElement?) : JsonEncodable<ProviderInfo> {

    /**
     * ProviderResolver uses this name and version pair as the binding key for a Provider.
     */
    @Serializable
    data class Key(val name: String, val version: Int) {
        /**
         * With no arguments, the key falls back to Calrerel, version 1.
         */
        @Suppress("MagicNumber")
        constructor() : this("Ticketing.Provider.Calrerel", 1)

        /** The key as one string, "name/version" (the redirection hash's data). */
        val id: String get() = "$name/$version"
    }

    override fun getSerializer(): KSerializer<ProviderInfo> = serializer()
}
