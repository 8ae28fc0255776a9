/*
 * Base of a tree of colour scopes in which each scope names itself, and keyPath joins the names
 * from the root down, plus an optional key, to form the lookup path for a colour. Fallback colours
 * come from a ColorProvider that is resolved through the app's container on every read of
 * defaultColors.
 */
package com.allevan.lorroren.color

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color as ComposeColor
import parameters.ArgsHolder
import composition.LocalPaddingProvider
import container.Container
import dependencies.AppDependencies
import resolution.Resolution
import app.theme.ColorProvider

abstract class ColorScope(
    val parent: ColorScope?
) {

    abstract fun scopeName(): String

    @Composable
    fun resolveColor(key: String?, color: () -> Color): ComposeColor {
        return LocalPaddingProvider.current(keyPath(key), color)
    }

    /**
     * The path is built recursively. For a scope named "topBar" whose parent's path is ["screen"],
     * keyPath("item") gives ["screen", "topBar", "item"], and a null key stops the path at the
     * scope's own name.
     */
    fun keyPath(key: String?): MutableList<String> {
        val keys = mutableListOf<String>()
        parent?.let { keys += it.keyPath(null) }
        keys += scopeName()
        key?.let { keys += it }
        return keys
    }

    companion object {
        /** The colours of the full-screen media screen (keys under "fullScreenMedia"). */
        val fullScreenMedia: BackgroundColorScope = ScreenColorScope("fullScreenMedia")

        val defaultColors: DefaultColors
            get() {
                val container = AppDependencies.instance()
                val args = arrayOf<Any>()
                val instance = (container as Container).resolve(ColorProvider::class, Unit, ArgsHolder(*args))
                return (Resolution.unwrap(instance) as ColorProvider).getDefaultColors()
            }

        /** [defaultColors] as the callers that call it spell it. */
        fun defaultColors(): DefaultColors = defaultColors
    }
}
