/*
 * Scope named "topBar", nested under a background scope, that gives the top bar's background and
 * item colours as ARGB Ints looked up by key path.
 */
package com.allevan.lorroren.color

import dependencies.AppDependencies
import app.lorroren.di.ColorResolver

class TopBarColorScope(
    parent: BackgroundColorScope
) : ColorScope(parent) {

    /**
     * These defaults are read once, when the scope is built, whereas BackgroundColorScope reads
     * its default on every access.
     */
    private val defaultBackground: Color = defaultColors.topBar.background
    private val defaultTitle: Color = defaultColors.topBar.title
    private val defaultItem: Color = defaultColors.topBar.item

    override fun scopeName(): String = TOP_BAR_COLOR_SCOPE_NAME

    /**
     * For a parent path of ["screen"], this looks up ["screen", "topBar", "background"].
     */
    val backgroundColor: Int get() {
        return ColorResolver.resolveColor(
            dependencies = AppDependencies.instance(),
            keys = keyPath("background"),
            onError = defaultBackground,
        )
    }

    val itemColor: Int get() {
        return ColorResolver.resolveColor(
            dependencies = AppDependencies.instance(),
            keys = keyPath("item"),
            onError = defaultItem
        )
    }

    private companion object {
        private const val TOP_BAR_COLOR_SCOPE_NAME = "topBar"
    }
}
