/*
 * Models a schedule list screen as either Content, holding the rows to render, or Empty, which
 * forwards its title, texts, widget collection and screen name to EmptyState.
 */
package com.allevan.event.scheduleItem.viewmodel

import com.allevan.lorroren.empty.EmptyState
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration

sealed interface ScheduleItemsState {
    data class Content(
        val items: ArrayList<ScheduleListItem>,
    ) : ScheduleItemsState

    class Empty(
        title: String,
        subtitle: String,
        description: String,
        topWidgetCollection: WidgetCollectionConfiguration.Instance,
        screenName: String,
    ) : ScheduleItemsState, EmptyState(title, subtitle, description, topWidgetCollection, screenName)
}
