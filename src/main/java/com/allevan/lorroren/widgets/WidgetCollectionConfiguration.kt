package com.allevan.lorroren.widgets

import app.conditions.ConditionalItem
import com.allevan.core.conditions.ConditionSet
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The widget collections of the content, by collection key. Each instance lists the widgets it
 * shows, in order; a widget is named by its key (the DI qualifier of its Widget binding) and takes
 * its own params; a widget with a condition set is shown only while the set passes.
 */
@Serializable
data class WidgetCollectionConfiguration(
    val instances: Map<String, Instance> = emptyMap(),
) {
    @Serializable
    data class Instance(
        val header: HeaderInfo? = null,
        val widgets: List<WidgetInfo> = emptyList(),
    ) {
        /** The collection's header image, drawn above its widgets (WidgetCollectionHeaderView). */
        @Serializable
        data class HeaderInfo(
            val imageName: String,
            /** Width over height of the image; no content shows a default, so a missing one draws it 16:9. */
            val ratio: Float = 16f / 9f,
            /** In dp; a missing one rounds by the default radius, zero or less draws square corners. */
            val cornerRadius: Int? = null,
            /** A missing flag draws the shadow. */
            val shadow: Boolean? = null,
            /** A localization key read out for the image. */
            val accessibilityLabel: String? = null,
        )

        @Serializable
        data class WidgetInfo(
            val key: WidgetKey,
            val params: JsonElement? = null,
            override val conditionSet: ConditionSet? = null,
        ) : ConditionalItem

        /** The name a widget is registered under. */
        @Serializable
        @JvmInline
        value class WidgetKey(val value: String) {
            override fun toString(): String = value
        }
    }
}
