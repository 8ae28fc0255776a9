package com.allevan.lorroren.list.viewmodel

/**
 * An event of a list screen; the taps, favourites and interests updates are the `app.list` subclasses.
 * The widget events wait for the list's widget collection cells (`ScreenLayout`, `ListUiClient`, `IndexedWidgets`).
 */
abstract class ListEvent {
    // Waits for the list's widget collection cells (ScreenLayout, ListUiClient, IndexedWidgets):
    // data class ScreenLoaded(val layout: ScreenLayout, val uiClient: ListUiClient.Ready) : ListEvent()
    // data class WidgetsChanged(val widgets: List<IndexedWidgets>) : ListEvent()
    /**
     * Carries no payload; one shared instance serves every reload.
     */
    data object ItemsReloaded : ListEvent()
}
