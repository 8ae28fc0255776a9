package com.allevan.lorroren.list.viewmodel

import app.widgets.viewmodel.IndexedWidgets

/**
 * An event of a list screen; the taps, favourites and interests updates are the `app.list` subclasses.
 * The screen-loaded event waits for `ListUiClient` (exists nowhere).
 */
abstract class ListEvent {
    // Waits for ListUiClient, whose Ready state no file shows (ScreenLayout is the layout, a Fragment, as in
    // ScheduleAction.ScreenLoaded); nothing sends or reduces this event:
    // data class ScreenLoaded(val layout: ScreenLayout, val uiClient: ListUiClient.Ready) : ListEvent()
    data class WidgetsChanged(val widgets: List<IndexedWidgets>) : ListEvent()
    /**
     * Carries no payload; one shared instance serves every reload.
     */
    data object ItemsReloaded : ListEvent()
}
