package com.allevan.lorroren.list.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.favorites.FavoritesFilter
import app.favorites.ItemIdentifiable
import app.favorites2.ListProvider
import app.list.AnalyticsMiddleware
import app.list.ByNameComparator
import app.list.ByOrderComparator
import app.list.FavoritesFilter as ListFilter
import app.list.FilteringPredicateChanged
import androidx.fragment.app.Fragment
import app.conditions.ConditionFilter
import app.conditions2.ConditionSetChecker
import app.list.ListItemModel
import app.list.ListStateMapper
import app.widgets.viewmodel.AuthorizedWidgetFlow
import app.widgets.viewmodel.IndexedWidgetsFlow
import app.widgets.viewmodel.MappedIndexedWidgets
import app.widgets.viewmodel.WidgetGeneratorFlow
import app.widgets.viewmodel.WidgetInfoCombineFlow
import dependencies.AppDependencies
import dependencies.inject
import app.list.ListViewModelInitCollector
import app.list.ListViewModelStateCollector
import app.list.NoInterestsFoundException
import app.list.TappedAddToMyFavorites
import app.list.TappedListItem
import app.list.TappedMyFavorites
import app.list.TappedMyInterests
import app.list.TappedRemoveFromMyFavorites
import app.list.filterItems
import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.lorroren.filtering.FilteringState
import com.allevan.lorroren.interests.recipe.Interest
import com.allevan.lorroren.list.initializer.ListLayoutData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable
import java.util.Locale

/**
 * The generic list screen's state: the list provider's elements (by the layout's provider tag), narrowed by the
 * filtering predicate and, with My Favorites selected, to the favourites (the layout's favourites list), sorted by
 * order then title; the events of the screen ([send]) change the selection, the favourites and open an item.
 */
class ListViewModel(
    val layoutData: ListLayoutData,
    val filteringHandler: FilteringHandler,
    private val listProvider: ListProvider,
    private val favorites: FavoritesFilter<Any>?,
    private val analytics: AnalyticsMiddleware,
    private val locale: Locale,
    /** The content's interests and the attendee's chosen interest ids, for My Interests. */
    private val interests: Flow<Pair<List<Interest>, Set<String>>> = flowOf(emptyList<Interest>() to emptySet()),
) : ViewModel() {
    @Serializable data class SavedFiltering(
        val filteringInfoMap: Map<FilteringHandler.Mode, FilteringInfo> = emptyMap()
    ) : JsonEncodable<SavedFiltering> {
        override fun getSerializer(): KSerializer<SavedFiltering> = SavedFiltering.serializer()
    }

    val scope: CoroutineScope get() = viewModelScope

    /** The filtering handler's predicate on each mode change and filter update. */
    val stateFlow: SharedFlow<com.allevan.lorroren.filtering.FilteringPredicate.FilteringPredicateComputed?>
        get() = filteringHandler.getPredicateState()

    /**
     * Starts on the first subscriber, then runs until scope is cancelled; without replay, late
     * subscribers miss earlier updates.
     */
    val filteringUpdates = filteringHandler.getPredicateState().shareIn(scope, SharingStarted.Lazily)

    private val state = MutableStateFlow(
        ListState(
            // The handler's starting selection: its predicate is emitted only on later changes.
            filteringPredicate = filteringHandler.getFilteringInfo()?.let { FilteringState(it) }?.let { it.predicate.compute(it.filters) },
            selectedList = (if (filteringHandler.mode == FilteringHandler.Mode.MY_FAVORITES || layoutData.favoriteConfig?.onlyFavorites == true) setOf(ListFilter.MyFavorites) else emptySet<ListFilter>()) +
                (if (layoutData.integratedInterests?.activeOnLoad == true) setOf(ListFilter.MyInterests) else emptySet()),
        )
    )

    /** The selection: predicate and My Favorites / My Interests. */
    val listState: StateFlow<ListState> = state.asStateFlow()

    /** The provider's elements; null until loaded. */
    private val elements = MutableStateFlow<List<ListProvider.Element>?>(null)

    private val favoriteIds: Flow<Set<Any>> = favorites?.favoritesFlow ?: flowOf(emptySet())

    /** The listed rows, again on each selection, favourites or elements change. */
    val rows: Flow<List<ListItemModel.ListItem>> =
        combine(elements.filterNotNull(), state, favoriteIds, interests) { all, listState, favoriteIds, (interestList, interestIds) ->
            // Chosen interests without any tag list nothing (the interests' empty page).
            val shown = try { all.filterItems(listState, interestList, interestIds) } catch (e: NoInterestsFoundException) { emptyList() }
                .filter { !listState.selectedList.contains(ListFilter.MyFavorites) || it.id in favoriteIds }
            shown.map { row(it, it.id in favoriteIds) }
                .sortedWith(ByNameComparator(ByOrderComparator(nullsLast(naturalOrder())), locale))
        }

    /**
     * The rows with the widgets of the layout's shown widget collections at their row index (shifted by the widgets
     * before); as in the other lists, only while a row is listed.
     */
    val items: Flow<List<ListItemModel>> = combine(rows, state) { rows, listState ->
        if (rows.isEmpty()) return@combine rows
        rows.toMutableList<ListItemModel>().apply {
            var inserted = 0
            listState.authorizedWidgets.forEach { cell ->
                cell.widgets.forEach { widget ->
                    add(minOf(cell.index + inserted, size), ListItemModel.WidgetItem(cell.index, widget))
                    inserted++
                }
            }
        }
    }

    private var widgetsJob: Job? = null

    /** Resolves the layout's widget collections for [origin]: the widgets whose conditions hold, again on each change. */
    fun loadWidgets(origin: Fragment) {
        val cells = layoutData.accessories.orEmpty()
        if (cells.isEmpty()) return
        val container = AppDependencies.instance()
        val checker = container.inject<ConditionSetChecker>()
        val flows = cells.map { cell ->
            val widgets = WidgetInfoCombineFlow(cell.collection.widgets.map { AuthorizedWidgetFlow(ConditionFilter.evaluateConditions(it, checker), it) }.toTypedArray())
            WidgetGeneratorFlow(widgets, container.inject(), layoutData.analytics.screenName, origin, container.logger, cell)
        }
        widgetsJob?.cancel()
        widgetsJob = scope.launch {
            MappedIndexedWidgets(IndexedWidgetsFlow(flows.toTypedArray()), ListStateMapper()).collect { send(it as ListEvent) }
        }
    }

    init {
        scope.launch { ListViewModelInitCollector(this@ListViewModel).invoke(this) }
        scope.launch { ListViewModelStateCollector(this@ListViewModel).invoke(this) }
        reload()
    }

    /** Reads the provider's elements again. */
    fun reload() {
        scope.launch {
            elements.value = listProvider.getElements()
            send(ListEvent.ItemsReloaded)
        }
    }

    private fun row(element: ListProvider.Element, isFavorite: Boolean): ListItemModel.ListItem {
        val editing = layoutData.favoritesEditing?.let { if (isFavorite) it.remove else it.add }
        return ListItemModel.ListItem(
            id = element.id,
            title = element.title,
            subtitle = element.subtitle,
            image = element.image,
            favIcon = editing?.icon,
            favIconDescription = editing?.accessibilityLabel,
            order = element.order,
            onFavoriteTapAction = if (isFavorite) TappedRemoveFromMyFavorites(element.id, element.title)
            else TappedAddToMyFavorites(element.id, element.title),
        )
    }

    /** Reduces a screen event into the state, applies its favourites change, then tracks it. */
    fun send(event: ListEvent) {
        val current = state.value
        val next = when (event) {
            is FilteringPredicateChanged -> current.copy(filteringPredicate = event.predicate)
            is ListEvent.WidgetsChanged -> current.copy(authorizedWidgets = event.widgets)
            is TappedMyFavorites -> current.copy(selectedList = current.selectedList.toggle(ListFilter.MyFavorites, event.selected))
            is TappedMyInterests -> current.copy(selectedList = current.selectedList.toggle(ListFilter.MyInterests, event.selected))
            is TappedAddToMyFavorites -> current.also { favorites?.addItem(identified(event.listItemId)) }
            is TappedRemoveFromMyFavorites -> current.also { favorites?.removeItem(identified(event.listItemId)) }
            else -> current
        }
        state.value = next
        analytics.reduce(next, event)
    }

    /** The route link and parameters a tap on the item opens: the layout's route with the provider's id parameter. */
    fun routeFor(event: TappedListItem): Pair<String, Map<String, String>> =
        layoutData.collectionName to mapOf(layoutData.title to event.listItemId.toString())

    private fun Set<ListFilter>.toggle(filter: ListFilter, selected: Boolean) = if (selected) this + filter else this - filter

    private fun identified(id: Any) = object : ItemIdentifiable<Any> { override val itemId: Any = id }
}
