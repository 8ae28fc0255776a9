/*
 * Optional light and dark overrides for one colour, kept as strings.
 */
package com.allevan.lorroren.color

import kotlinx.serialization.Serializable

@Serializable
internal data class OverrideColor(
    val light: String? = null,
    val dark: String? = null
)
