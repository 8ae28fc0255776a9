package com.allevan.lorroren.color

import android.content.res.ColorStateList
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color as ComposeColor
import app.lorroren.di.ColorResolver
import app.theme.ColorProvider
import app.ui.list.CardColors
import app.ui.list.ListScreenColors
import dependencies.AppDependencies
import dependencies.inject

/** Colour scopes of the app's shell views. */
object Colors {
    /** The generic list's rows (keys under "list.item"). */
    val list: ListScreenColors get() = ListScreenColors

    /** The generic list's grid cards (keys under "card"). */
    val card: CardColors get() = CardColors

    /** The tab bar's colours (keys under "tabBar"). */
    val tabBar: TabBarColorScope get() = TabBarColorScope()

    /** The interests picker's cards ("interests.card.{background,border,label}.{selected,normal}"). */
    val interestCard: InterestCardColors get() = InterestCardColors(WidgetColors.Scope("card", InterestsColorScope))

    /** The interests picker's done button ("interests.confirmButton.background" / ".text"). */
    val confirmButton: ColorScope get() = WidgetColors.Scope("confirmButton", InterestsColorScope)

    /** The interests picker's page dots ("interests.pageIndicator.selected" / ".normal"). */
    val pageIndicator: SelectableColors
        get() = SelectableColors(WidgetColors.Scope("pageIndicator", InterestsColorScope), { ColorScope.defaultColors.highlights.accent }, { ColorScope.defaultColors.labels.regular })

    /** The interests picker's surface at [level] (the picker draws all on 0): "interests.background", else the base background. */
    @Composable
    fun surface(level: Int): ComposeColor = InterestsColorScope.backgroundColorValue()

    /** The interests picker's text colour under [key] ("interests.<key>"), else [default]. */
    @Composable
    fun textColor(key: String, default: () -> ComposeColor): ComposeColor =
        AppDependencies.instance().inject<ColorProvider>().getColor(InterestsColorScope.keyPath(key))?.let { ComposeColor(it) } ?: default()
}

/** The interests picker (keys under "interests"). */
object InterestsColorScope : BackgroundColorScope(null) {
    override fun scopeName(): String = "interests"
}

/** A colour with a selected and an unselected look ("<scope>.selected" / "<scope>.normal"). */
class SelectableColors(private val scope: ColorScope, private val selectedDefault: () -> Color, private val normalDefault: () -> Color) {
    @Composable
    fun selected(): ComposeColor = scope.resolveColor("selected", selectedDefault)

    @Composable
    fun unselected(): ComposeColor = scope.resolveColor("normal", normalDefault)
}

/** An interest card's background, border and label: the accent when selected, the base colours otherwise. */
class InterestCardColors(card: ColorScope) {
    val background = SelectableColors(WidgetColors.Scope("background", card), { ColorScope.defaultColors.highlights.accent }, { ColorScope.defaultColors.base.background })
    val border = SelectableColors(WidgetColors.Scope("border", card), { ColorScope.defaultColors.highlights.accent }, { ColorScope.defaultColors.labels.regular })
    val label = SelectableColors(WidgetColors.Scope("label", card), { ColorScope.defaultColors.base.background }, { ColorScope.defaultColors.text.primary })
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
