/*
 * Serializable data for the badges sheet. getSerializer returns the generated serializer, so code
 * holding it as JsonEncodable can encode it. link has no default, so the JSON must carry it, even
 * as null.
 */
package com.allevan.thuzi.badges.initializer

import app.serialization.JsonEncodable
import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** The badges sheet's data: BadgesData and the redirection it opens. */
@Serializable
data class BadgesLayoutData(
    val screenNameAnalytics: ScreenNameAnalytics,
    val redirectionHash: RedirectionHash,
    val link: String?,
) : JsonEncodable<BadgesLayoutData> {
    override fun getSerializer(): KSerializer<BadgesLayoutData> = serializer()
}
