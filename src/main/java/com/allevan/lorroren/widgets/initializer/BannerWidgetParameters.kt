/*
 * Models a banner widget's title, optional subtitle and optional tappable button as
 * kotlinx-serializable data that JsonEncodable callers encode through getSerializer.
 */
package com.allevan.lorroren.widgets.initializer

import com.allevan.core.metrics.ItemNameAnalytics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

@Serializable
data class BannerWidgetParameters(
	val title: String,
	val subtitle: String? = null,
	val button: Button? = null
) : JsonEncodable<BannerWidgetParameters> {

	@Serializable
	data class Button(
		val text: String,
		val icon: String,
		val onTap: OnTap
	)

	@Serializable
	data class Image(
		val light: String,
		val dark: String? = null
	)

	@Serializable
	data class OnTap(
		val routeLink: String,
		val analytics: ItemNameAnalytics
	)

	/**
	 * Returns the generated serializer; subtitle and button default to null, so JSON may omit
	 * them.
	 */
	override fun getSerializer(): KSerializer<BannerWidgetParameters> =
		serializer()
}
