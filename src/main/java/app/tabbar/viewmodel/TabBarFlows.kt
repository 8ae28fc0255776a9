package app.tabbar.viewmodel

import com.allevan.lorroren.tabBar.TabBarData
import com.allevan.lorroren.tabBar.TabBarLayoutData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** [item] while its visibility flow says it shows, else null. */
class TabBarItemVisibilityFlow(
    private val visible: Flow<Boolean>,
    private val item: TabBarData.Item,
) : Flow<TabBarData.Item?> {
    override suspend fun collect(collector: FlowCollector<TabBarData.Item?>) {
        visible.distinctUntilChanged().map { if (it) item else null }.collect(collector)
    }
}

/** The visible items of the tab bar, in their order, each time one of them changes. */
class CombinedTabBarItemsFlow(private val flows: Array<Flow<*>>) : Flow<List<TabBarData.Item>> {
    override suspend fun collect(collector: FlowCollector<List<TabBarData.Item>>) {
        combine(flows.toList()) { values -> values.filterIsInstance<TabBarData.Item>() }.collect(collector)
    }
}

/** The tab bar's state: its visible [items] and the index of the tab selected first. */
data class TabBarViewState(val items: List<TabBarData.Item>, val initialIndex: Int)

/**
 * The tab bar's states from its visible items. The first tab is the layout data's default tab when
 * that one is visible (its index among the visible ones), else the first visible tab.
 */
class TabBarStateFlow(
    private val items: Flow<*>,
    private val data: TabBarLayoutData,
) : Flow<TabBarViewState> {
    override suspend fun collect(collector: FlowCollector<TabBarViewState>) {
        items.map { value ->
            val visible = (value as List<*>).filterIsInstance<TabBarData.Item>()
            val defaultItem = data.items.getOrNull(data.defaultTabIndex)
            TabBarViewState(visible, visible.indexOf(defaultItem).coerceAtLeast(0))
        }.collect(collector)
    }
}
