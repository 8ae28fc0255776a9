package com.allevan.lorroren.list.viewmodel

import com.allevan.lorroren.filtering.FilteringPredicate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import androidx.fragment.app.Fragment as LayoutInstance
import app.list.FavoritesFilter
import app.list.ListViewState
import app.widgets.viewmodel.IndexedWidgets
import app.serialization.JsonEncodable

// Only the selected list is persisted (a computed predicate has no serial form); the rest is rebuilt at runtime.
@Serializable
data class ListState(
    @Transient
    val layout: LayoutInstance? = null,
    @Transient
    val filteringPredicate: FilteringPredicate.FilteringPredicateComputed? = null,
    val selectedList: Set<FavoritesFilter> = emptySet(),
    @Transient
    val content: ListViewState? = null,
    @Transient
    val authorizedWidgets: List<IndexedWidgets> = emptyList(),
) : JsonEncodable<ListState> {
    override fun getSerializer(): KSerializer<ListState> = ListState.serializer()
}
