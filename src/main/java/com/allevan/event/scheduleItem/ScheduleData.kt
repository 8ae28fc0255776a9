package com.allevan.event.scheduleItem

import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.event.scheduleItem.data.MyScheduleEditingInfo
import com.allevan.event.scheduleItem.viewmodel.DisplayMode
import com.allevan.event.scheduleItem.viewmodel.SelectedView
import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The `Event.Schedule` feature's parameters. The shapes of reminders, timeline, search, favoriteConfig, interests and
 * editMyInterests are read by screens that are not built yet, so they are kept as their JSON.
 */
@Serializable
data class ScheduleData internal constructor(
    val id: String? = null,
    val enabled: Boolean = true,
    val title: String? = null,
    val subtitle: String? = null,
    val selectedView: SelectedView = SelectedView.List,
    val filteringInfo: FilteringInfo? = null,
    val reminders: JsonElement? = null,
    val timeline: JsonElement? = null,
    val search: JsonElement? = null,
    internal val widgetCollections: List<WidgetCollectionData>? = null,
    val favoritesEditing: MyScheduleEditingInfo? = null,
    val favoriteConfig: JsonElement? = null,
    val interests: JsonElement? = null,
    val showEmpty: Boolean? = null,
    val displayMode: DisplayMode? = null,
    val editMyInterests: JsonElement? = null,
    val analytics: ScreenNameAnalytics,
)
