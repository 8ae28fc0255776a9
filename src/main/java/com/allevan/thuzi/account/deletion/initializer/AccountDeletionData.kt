/*
 * Serializable payload holding the API URL and screen analytics; getSerializer returns the
 * plugin-generated serializer so JsonEncodable code can encode it.
 */
package com.allevan.thuzi.account.deletion.initializer

import com.allevan.core.metrics.ScreenNameAnalytics
import app.serialization.JsonEncodable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class AccountDeletionData(
    val apiUrl: String,
    val analytics: ScreenNameAnalytics,
) : JsonEncodable<AccountDeletionData> {
    override fun getSerializer(): KSerializer<AccountDeletionData> = serializer()
}
