/*
 * Carries an optional title and subtitle for a widget; both default to null, so JSON that omits
 * either field still decodes.
 */
package com.allevan.lorroren.widgets.initializer

import app.serialization.JsonEncodable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class TitleSubtitleWidgetParameters(
    val title: String? = null,
    val subtitle: String? = null,
) : JsonEncodable<TitleSubtitleWidgetParameters> {

    override fun getSerializer(): KSerializer<TitleSubtitleWidgetParameters> = serializer()
}
