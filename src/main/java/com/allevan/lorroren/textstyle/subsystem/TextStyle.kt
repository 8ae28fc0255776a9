package com.allevan.lorroren.textstyle.subsystem

import android.graphics.Typeface

/**
 * A resolved text style: the [preset] it was asked with, the [modifiers] applied over the
 * content's style, and the resulting [typeface] and [size] (sp).
 */
data class TextStyle @JvmOverloads constructor(
    val preset: TextStyleSpec.Base,
    val modifiers: List<TextStyleSpec>,
    val typeface: Typeface,
    val size: Float = preset.size,
) : TextStyleSpec
