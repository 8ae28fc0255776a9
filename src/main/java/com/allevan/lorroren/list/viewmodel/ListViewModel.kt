package com.allevan.lorroren.list.viewmodel

import androidx.lifecycle.ViewModel
import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.lorroren.list.initializer.ListLayoutData
import content.ContentRepository
import cv.d_2
import filtering.bar.FilteringBarData
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import layout.LayoutInstance
import resources.ResourcesProvider
import app.serialization.JsonEncodable
import textstyle.IKViewBuilder

class ListViewModel(
    private val filteringHandler: FilteringHandler,
    private val uiClient: IKViewBuilder,
    private val layoutData: ListLayoutData,
    private val contentRepository: ContentRepository,
    private val resources: ResourcesProvider,
    private val scope: d_2,
) : ViewModel() {
    @Serializable data class SavedFiltering(
        val filteringInfoMap: Map<FilteringHandler.Mode, FilteringInfo> = emptyMap()
    ) : JsonEncodable<SavedFiltering> {
        override val serializer: KSerializer<SavedFiltering> get() = SavedFiltering.serializer()
    }

    /**
     * Starts on the first subscriber, then runs until scope is cancelled; without replay, late
     * subscribers miss earlier updates.
     */
    val filteringUpdates = filteringHandler.observeFiltering().shareIn(scope, SharingStarted.Lazily)

    /**
     * The empty collect() keeps each repository flow active while dropping its values; each gets
     * its own coroutine because collect() suspends until its flow completes.
     */
    init {
        scope.launch {
            contentRepository.observeContent().collect()
        }
        scope.launch {
            contentRepository.observeWidgets().collect()
        }
    }

    /**
     * Stays null until first collected, then follows resources.state for the scope's lifetime.
     */
    val resourcesState = resources.state.map { it }.stateIn(scope, SharingStarted.Lazily, null)

    //region Filtering

    fun loadFilteredContent(layout: LayoutInstance): FilteringBarData =
        filteringHandler.getFilteringBarData(layoutData.filtering.id, layout)

    //endregion
}
