/*
 * Serializable model of the inbox payload, nested as items, an optional tap action and the tap's
 * analytics. getSerializer returns the generated serializer for JsonEncodable callers.
 */
package com.allevan.lorroren.inbox

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

@Serializable
data class Notifications(
    val items: List<Notification>,
) : JsonEncodable<Notifications> {
    override fun getSerializer(): KSerializer<Notifications> = serializer()

    @Serializable
    data class Notification(
        val id: String,
        val title: String,
        val message: String? = null,
        val date: String,
        val onTap: OnTap? = null,
    ) {
        @Serializable
        data class OnTap(
            val routeLink: String,
            val analytics: Analytics,
        ) {
            @Serializable
            data class Analytics(
                val itemName: String? = null,
                val itemId: String,
            )
        }
    }
}
