package theme

import app.lists.EmptyPageColors
import app.lorroren.di.ColorResolver
import com.allevan.lorroren.color.BackgroundColorScope
import com.allevan.lorroren.color.Color
import com.allevan.lorroren.color.ColorScope
import com.allevan.lorroren.filtering.filteringbar.ui.FilteringBarColors
import dependencies.AppDependencies

/** The activities list's colours, from the content's colours under `activitiesList`. */
object ActivitiesColors {

    val list: ListColors = ListColors()

    /** The separator when the content names none. */
    val defaultSeparator = Color(0x1F000000, 0x1FFFFFFF)

    class ListColors : BackgroundColorScope(null) {
        override fun scopeName(): String = "activitiesList"

        val emptyPage: EmptyPageColors = EmptyPage(this)
        val filteringBar: FilteringBarColors = FilteringBarColors(this)
    }

    /** The empty page's title and subtitle colours (`emptyPage` under the list's colours). */
    private class EmptyPage(parent: ColorScope) : ColorScope(parent), EmptyPageColors {
        override fun scopeName(): String = "emptyPage"

        override val title: Int
            get() = ColorResolver.resolveColor(AppDependencies.instance(), keyPath("title"), Color(0xFF000000.toInt(), 0xFFFFFFFF.toInt()))
        override val subtitle: Int
            get() = ColorResolver.resolveColor(AppDependencies.instance(), keyPath("subtitle"), Color(0xFF757575.toInt(), 0xFFBDBDBD.toInt()))
    }
}
