package com.allevan.lorroren.search

import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.search.logic.SearchProviderInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

/**
 * SearchData.
 *
 * Data used to initialize a search feature.
 * Refer to [SearchFeature] for more details about search feature.
 *
 * @param providers [List] of [SearchProviderInfo].
 * @param displayImages Set to true to show images in the lists, false otherwise. Default value is true.
 * @param analytics The information needed to track this feature to analytics.
 * @param emptySearchImage Image displayed by default when no search has being done.
 *
 */
@Serializable
data class SearchData(
    val providers: List<SearchProviderInfo>,
    val displayImages: Boolean = true,
    val analytics: ScreenNameAnalytics,
    val emptySearchImage: String
) : JsonEncodable<SearchData> {

    /**
     * Only displayImages has a default (true) and may be left out of the JSON; providers,
     * analytics and emptySearchImage must be present or decoding fails.
     */
    override fun getSerializer(): KSerializer<SearchData> = SearchData.serializer()
}
