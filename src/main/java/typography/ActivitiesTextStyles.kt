package typography

import app.lists.EmptyPageTextStyles
import com.allevan.lorroren.filtering.filteringbar.ui.FilteringBarStyle
import com.allevan.lorroren.textstyle.subsystem.TextStyle
import com.allevan.lorroren.textstyle.subsystem.TextStyleResolver
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import com.allevan.lorroren.textstyle.subsystem.TextStyleSubsystem
import dependencies.AppDependencies
import dependencies.inject

/** The activities list's text styles, from the content's text styles under `activitiesList`. */
object ActivitiesTextStyles {

    val list: ListStyles = ListStyles()

    class ListStyles : TextStyleSubsystem(null) {
        override val key: String get() = "activitiesList"

        val emptyPage: EmptyPageTextStyles = EmptyPage(this)
        val filteringBar: FilteringBarStyle = FilteringBarStyle(this)
    }

    /** The empty page's title and subtitle styles (`emptyPage` under the list's styles). */
    private class EmptyPage(parent: TextStyleSubsystem) : TextStyleSubsystem(parent), EmptyPageTextStyles {
        override val key: String get() = "emptyPage"

        override val title: TextStyle
            get() = AppDependencies.instance().inject<TextStyleResolver>().resolve(keyPath("title"), TextStyleSpec.Base.headlineM)
        override val subtitle: TextStyle
            get() = AppDependencies.instance().inject<TextStyleResolver>().resolve(keyPath("subtitle"), TextStyleSpec.Base.bodyM)
    }
}
