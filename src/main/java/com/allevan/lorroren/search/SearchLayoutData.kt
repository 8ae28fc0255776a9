/*
 * A serializable value holding the search screen's provider entries, image flag, analytics,
 * redirection hash and empty-state image, whose getSerializer hands JsonEncodable callers the
 * generated serializer.
 */
package com.allevan.lorroren.search

import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.search.logic.SearchProviderInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

@Serializable
data class SearchLayoutData(
    val entries: List<SearchProviderInfo>,
    val displayImages: Boolean,
    val analytics: ScreenNameAnalytics,
    val redirectionHash: RedirectionHash,
    val emptySearchImage: String,
) : JsonEncodable<SearchLayoutData> {

    override fun getSerializer(): KSerializer<SearchLayoutData> = Companion.serializer()
}
