package com.allevan.lorroren.list.viewmodel

import screen.ScreenLayout
import app.widgets.viewmodel.IndexedWidgets

sealed class ListEvent {
    data class ScreenLoaded(val layout: ScreenLayout, val uiClient: ListUiClient.Ready) : ListEvent()
    data class WidgetsChanged(val widgets: List<IndexedWidgets>) : ListEvent()
    /**
     * Carries no payload; one shared instance serves every reload.
     */
    data object ItemsReloaded : ListEvent()
}
