/*
 * Holds an optional top bar title and optional left and right button lists, each defaulting to
 * null when omitted.
 */
package com.allevan.lorroren.topbar

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

/**
 * Data for the TopBar component.
 */
@Serializable
public data class TopBarData(
    val title: String? = null,
    val rightButtons: List<TopBarButton>? = null,
    val leftButtons: List<TopBarButton>? = null,
) : JsonEncodable<TopBarData> {

    /**
     * Returns the serializer generated by the Serializable plugin, so JsonEncodable callers can
     * encode this class.
     */
    override fun getSerializer(): KSerializer<TopBarData> = serializer()
}
