/*
 * Holds the decoded parameters of a widget that shows an icon, a title and a counter, plus a tap
 * action carrying a route link and its analytics. The parameters are encoded through JsonEncodable
 * using the serializer generated for this class. Counter.params stays a raw JsonElement and is not
 * decoded here.
 */
package com.allevan.lorroren.widgets.initializer

import app.serialization.JsonEncodable
import com.allevan.core.metrics.ItemNameAnalytics
import com.allevan.lorroren.counter.Counter.Key
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class TitleCounterWidgetParameters(
    val icon: String,
    val title: String,
    val onTap: OnTap,
    val counter: Counter
) : JsonEncodable<TitleCounterWidgetParameters> {

    override fun getSerializer(): KSerializer<TitleCounterWidgetParameters> = serializer()

    @Serializable
    data class Counter(
        val key: Key,
        val params: JsonElement
    )

    @Serializable
    data class OnTap(
        val routeLink: String,
        val analytics: ItemNameAnalytics
    )
}
