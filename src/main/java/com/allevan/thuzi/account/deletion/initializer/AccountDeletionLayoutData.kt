/*
 * Internal payload with the same API URL and analytics as AccountDeletionData plus a redirection
 * hash; getSerializer exposes the plugin-generated serializer so JsonEncodable code can encode or
 * decode it.
 */
package com.allevan.thuzi.account.deletion.initializer

import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.navigation.layout.RedirectionHash
import app.serialization.JsonEncodable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
internal data class AccountDeletionLayoutData(
    val apiUrl: String,
    val analytics: ScreenNameAnalytics,
    val redirectionHash: RedirectionHash,
) : JsonEncodable<AccountDeletionLayoutData> {
    override fun getSerializer(): KSerializer<AccountDeletionLayoutData> = serializer()
}
