package com.allevan.lorroren.color

import android.content.res.ColorStateList
import app.lorroren.di.ColorResolver
import dependencies.AppDependencies

/** Colour scopes of the app's shell views. */
object Colors {
    /** The tab bar's colours (keys under "tabBar"). */
    val tabBar: TabBarColorScope get() = TabBarColorScope()
}

/**
 * The tab bar: its background ("tabBar.background", else the base background) and its items
 * ("tabBar.item.normal" / "tabBar.item.selected", else the top bar's item colour).
 */
class TabBarColorScope : BackgroundColorScope(null) {
    override fun scopeName(): String = "tabBar"

    fun background(): Int = backgroundColor

    val item: ItemColors get() = ItemColors(this)

    class ItemColors(parent: ColorScope) : ColorScope(parent) {
        override fun scopeName(): String = "item"

        /** The selected (checked) tab's colour, and the others'. */
        fun colorStateList(): ColorStateList {
            val container = AppDependencies.instance()
            val normal = ColorResolver.resolveColor(container, keyPath("normal"), defaultColors.topBar.item)
            val selected = ColorResolver.resolveColor(container, keyPath("selected"), defaultColors.topBar.item)
            return ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                intArrayOf(selected, normal),
            )
        }
    }
}
