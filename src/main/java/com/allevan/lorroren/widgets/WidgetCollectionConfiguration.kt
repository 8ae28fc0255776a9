package com.allevan.lorroren.widgets

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The widget collections of the content, by collection key. Each instance lists the widgets it
 * shows, in order; a widget is named by its key (the DI qualifier of its Widget binding) and takes
 * its own params.
 */
@Serializable
data class WidgetCollectionConfiguration(
    val instances: Map<String, Instance> = emptyMap(),
) {
    @Serializable
    data class Instance(
        val widgets: List<WidgetInfo> = emptyList(),
    ) {
        @Serializable
        data class WidgetInfo(
            val key: WidgetKey,
            val params: JsonElement? = null,
        )

        /** The name a widget is registered under. */
        @Serializable
        @JvmInline
        value class WidgetKey(val value: String) {
            override fun toString(): String = value
        }
    }
}
