package com.allevan.event.scheduleItem

import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.event.scheduleItem.data.MyScheduleEditingInfo
import com.allevan.event.scheduleItem.viewmodel.DisplayMode
import com.allevan.event.scheduleItem.viewmodel.SelectedView
import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionData
import kotlinx.serialization.json.JsonElement

/** What ScheduleListFragment shows: ScheduleData with its defaults applied and the screen's redirection hash. */
data class ScheduleLayoutData internal constructor(
    val id: String?,
    val enabled: Boolean,
    val title: String?,
    val subtitle: String?,
    val selectedView: SelectedView,
    val filteringInfo: FilteringInfo?,
    val reminders: JsonElement?,
    val timeline: JsonElement?,
    val search: JsonElement?,
    internal val widgets: List<WidgetCollectionData>?,
    val favoritesEditing: MyScheduleEditingInfo?,
    val favoriteConfig: JsonElement?,
    val interests: JsonElement?,
    val showEmpty: Boolean,
    val displayMode: DisplayMode,
    val editMyInterests: JsonElement?,
    val analytics: ScreenNameAnalytics,
    val hash: RedirectionHash,
)
