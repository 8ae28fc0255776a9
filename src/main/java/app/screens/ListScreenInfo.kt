/*
 * JSON-encodable settings for a list screen, where every property is nullable except the list of
 * widget cell layouts; the type bound ties each implementation to its own encodable type.
 */
package app.screens

import app.serialization.JsonEncodable
import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.favorites.FavoriteConfig
import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.lorroren.lists.Search
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData

interface ListScreenInfo<T : JsonEncodable<T>>: JsonEncodable<T> {
    val redirectionHash: RedirectionHash?
    val title: String?
    val favoriteConfig: FavoriteConfig?
    val screenNameAnalytics: ScreenNameAnalytics?
    val search: Search?
    val filteringInfo: FilteringInfo?
    val widgetCellLayouts: List<WidgetCollectionCellLayoutData>
}
