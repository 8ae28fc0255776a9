package com.allevan.lorroren.textstyle.subsystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/** Text styles under the key [key] (below [parent]'s), read with a preset for a field the content leaves out. */
open class NamedTextStyles(parent: TextStyleSubsystem?, override val key: String) : TextStyleSubsystem(parent) {
    @Composable
    fun textStyle(field: String, preset: TextStyleSpec.Base): TextStyle = createTextStyle(field, preset)
}
