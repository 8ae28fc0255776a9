/*
 * Serializable parameter set: an optional route holding a link and sequence, plus a required list
 * of keyed, typed entries whose labels may be omitted.
 */
package com.allevan.lorroren.widgets.initializer

import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

@Serializable
internal data class DebugInfoWidgetParameters(
    val morseRoute: MorseRoute? = null,
    val infos: List<Info>
) : JsonEncodable<DebugInfoWidgetParameters> {

    /**
     * Supplies the plugin-generated kotlinx serializer for this class to satisfy JsonEncodable.
     */
    override fun getSerializer() = serializer()

    @Serializable
    data class MorseRoute(
        val routeLink: String,
        val sequence: String,
    )

    @Serializable
    data class Info(
        val type: String,
        val label: String? = null,
        val key: String,
    )
}
