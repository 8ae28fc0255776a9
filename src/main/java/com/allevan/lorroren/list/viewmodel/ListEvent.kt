package com.allevan.lorroren.list.viewmodel

import app.widgets.viewmodel.IndexedWidgets

/**
 * An event of a list screen; the taps, favourites and interests updates are the `app.list` subclasses.
 * The screen-loaded event waits for `ScreenLayout` and `ListUiClient` (exist nowhere).
 */
abstract class ListEvent {
    // Waits for ScreenLayout and ListUiClient (exist nowhere):
    // data class ScreenLoaded(val layout: ScreenLayout, val uiClient: ListUiClient.Ready) : ListEvent()
    data class WidgetsChanged(val widgets: List<IndexedWidgets>) : ListEvent()
    /**
     * Carries no payload; one shared instance serves every reload.
     */
    data object ItemsReloaded : ListEvent()
}
