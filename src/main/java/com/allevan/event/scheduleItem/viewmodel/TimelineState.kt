/*
 * Models the timeline screen as Content with its events, or Empty forwarding its texts, widget
 * collection and screen name to EmptyState.
 */
package com.allevan.event.scheduleItem.viewmodel

import com.allevan.event.scheduleItem.ui.timeline.TimelineAdapter
import com.allevan.lorroren.empty.EmptyState
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration

sealed interface TimelineState {
    /** The events laid out on the timeline (none when empty). */
    val clusters: List<TimelineAdapter.TimelineEvent> get() = (this as? Content)?.items.orEmpty()

    /**
     * For this case the interface's clusters returns items; every other case yields an empty list.
     */
    data class Content(
        val items: List<TimelineAdapter.TimelineEvent>,
    ) : TimelineState

    class Empty(
        title: String,
        subtitle: String,
        description: String,
        topWidgetCollection: WidgetCollectionConfiguration.Instance,
        screenName: String,
    ) : TimelineState, EmptyState(title, subtitle, description, topWidgetCollection, screenName)
}
