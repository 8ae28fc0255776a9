/*
 * Serializable layout payload for an editorial page. It carries the URL through UrlHolder, along
 * with analytics and a RedirectionHash.
 */
package com.allevan.lorroren.editorial

import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.link.UrlHolder

@Serializable
class EditorialPageLayoutData(
    override val url: String,
    val analytics: ScreenNameAnalytics,
    val redirectionHash: RedirectionHash
) : UrlHolder<EditorialPageLayoutData> {
    /**
     * Returns the plugin-generated serializer that UrlHolder needs to encode this type.
     */
    override fun getSerializer(): KSerializer<EditorialPageLayoutData> = serializer()
}
