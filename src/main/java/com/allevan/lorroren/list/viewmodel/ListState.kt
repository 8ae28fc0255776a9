package com.allevan.lorroren.list.viewmodel

import com.allevan.lorroren.filtering.FilteringPredicate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import layout.LayoutInstance
import list.FavoritesFilter
import app.list.ListViewState
import app.serialization.JsonEncodable
import app.widgets.viewmodel.IndexedWidgets

// Only the filtering predicate and the selected list are persisted; the rest is rebuilt at runtime.
@Serializable
data class ListState(
    @Transient
    val layout: LayoutInstance? = null,
    val filteringPredicate: FilteringPredicate.FilteringPredicateComputed? = null,
    val selectedList: Set<FavoritesFilter> = emptySet(),
    @Transient
    val content: ListViewState? = null,
    @Transient
    val authorizedWidgets: List<IndexedWidgets> = emptyList(),
) : JsonEncodable<ListState> {
    override val serializer: KSerializer<ListState>
        get() = ListState.serializer()
}
