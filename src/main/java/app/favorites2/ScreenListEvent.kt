/*
 * Describes a list screen for screen tracking by passing ScreenArguments a ScreenEvent built from
 * name and class, plus the display mode, favorites-only flag and filtering predicate as string
 * parameters.
 */
package app.favorites2

import com.allevan.lorroren.list.initializer.ListMode
import app.modules.core.ScreenEvent
import app.screen.arguments.ScreenArguments
import app.item.keys.EventParameter

/**
 * A null filteringPredicate is sent as the text "null", since toString is called on the nullable
 * value.
 */
internal data class ScreenListEvent internal constructor(
    val name: String,
    val klass: String,
    val listMode: String,
    val favoritesOnly: Boolean,
    val filteringPredicate: String?
) : ScreenArguments(
    screen = ScreenEvent(name, klass),
    parameters = mapOf(
        EventParameter("displayMode") to listMode,
        EventParameter("favoritesOnly") to favoritesOnly.toString(),
        EventParameter("filteringPredicate") to filteringPredicate.toString(),
    )
) {

    /**
     * Takes a ListMode and keeps only its type string as the display mode.
     */
    internal constructor(name: String, klass: String, listMode: ListMode,
        favoritesOnly: Boolean, filteringPredicate: String?) : this(
        name = name,
        klass = klass,
        listMode = listMode.type,
        favoritesOnly = favoritesOnly,
        filteringPredicate = filteringPredicate
    )
}
