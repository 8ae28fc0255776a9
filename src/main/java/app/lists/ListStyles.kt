package app.lists

import app.lorroren.di.ColorResolver
import com.allevan.lorroren.color.BackgroundColorScope
import com.allevan.lorroren.color.Color
import com.allevan.lorroren.color.ColorScope
import com.allevan.lorroren.filtering.filteringbar.ui.FilteringBarColors
import com.allevan.lorroren.filtering.filteringbar.ui.FilteringBarStyle
import com.allevan.lorroren.textstyle.subsystem.TextStyle
import com.allevan.lorroren.textstyle.subsystem.TextStyleResolver
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import com.allevan.lorroren.textstyle.subsystem.TextStyleSubsystem
import dependencies.AppDependencies
import dependencies.inject

/** A list screen's colours under its key in the content's colours (e.g. `performersList`, `locationsList`). */
class ListColors(private val name: String) : BackgroundColorScope(null) {
    override fun scopeName(): String = name

    val emptyPage: EmptyPageColors = EmptyPage(this)
    val filteringBar: FilteringBarColors = FilteringBarColors(this)

    /** The empty page's title and subtitle colours (`emptyPage` under the list's colours). */
    private class EmptyPage(parent: ColorScope) : ColorScope(parent), EmptyPageColors {
        override fun scopeName(): String = "emptyPage"

        override val title: Int
            get() = ColorResolver.resolveColor(AppDependencies.instance(), keyPath("title"), Color(0xFF000000.toInt(), 0xFFFFFFFF.toInt()))
        override val subtitle: Int
            get() = ColorResolver.resolveColor(AppDependencies.instance(), keyPath("subtitle"), Color(0xFF757575.toInt(), 0xFFBDBDBD.toInt()))
    }

    companion object {
        /** The separator when the content names none. */
        val defaultSeparator = Color(0x1F000000, 0x1FFFFFFF)
    }
}

/** A list screen's text styles under its key in the content's text styles. */
class ListTextStyles(override val key: String) : TextStyleSubsystem(null) {
    val emptyPage: EmptyPageTextStyles = EmptyPage(this)
    val filteringBar: FilteringBarStyle = FilteringBarStyle(this)

    /** The empty page's title and subtitle styles (`emptyPage` under the list's styles). */
    private class EmptyPage(parent: TextStyleSubsystem) : TextStyleSubsystem(parent), EmptyPageTextStyles {
        override val key: String get() = "emptyPage"

        override val title: TextStyle
            get() = AppDependencies.instance().inject<TextStyleResolver>().resolve(keyPath("title"), TextStyleSpec.Base.headlineM)
        override val subtitle: TextStyle
            get() = AppDependencies.instance().inject<TextStyleResolver>().resolve(keyPath("subtitle"), TextStyleSpec.Base.bodyM)
    }
}
