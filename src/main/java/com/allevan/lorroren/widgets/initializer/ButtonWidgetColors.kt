/*
 * Holds nullable background, border, title and image colors for a button widget, each read and
 * written through ColorSerializer, and exposes its serializer via JsonEncodable.
 */
package com.allevan.lorroren.widgets.initializer

import com.allevan.lorroren.color.Color
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable
import theme.providers.ColorSerializer

@Serializable
internal data class ButtonWidgetColors(

	@Serializable(with = ColorSerializer::class)
	val background: Color?,
	@Serializable(with = ColorSerializer::class)
	val border: Color?,
	@Serializable(with = ColorSerializer::class)
	val title: Color?,
	@Serializable(with = ColorSerializer::class)
	val image: Color?
) : JsonEncodable<ButtonWidgetColors> {

	/**
	 * The generated serializer applies ColorSerializer to each color field.
	 */
	override fun getSerializer(): KSerializer<ButtonWidgetColors> =
		serializer()
}
