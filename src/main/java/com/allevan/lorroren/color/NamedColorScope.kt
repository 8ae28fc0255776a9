package com.allevan.lorroren.color

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.toArgb

/** A colour scope named [name] under [parent] (the theme keys "parent.name.key"), read with a fallback colour. */
open class NamedColorScope(parent: ColorScope?, private val name: String) : ColorScope(parent) {
    override fun scopeName(): String = name

    /** The theme's colour for [key], or [default] when the theme has none. */
    @Composable
    fun color(key: String, default: () -> ComposeColor): ComposeColor =
        resolveColor(key) { default().toArgb().let { Color(it, null) } }
}
