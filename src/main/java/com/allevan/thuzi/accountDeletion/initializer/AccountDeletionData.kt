/*
 * Serializable parameters pairing an API URL with screen analytics; the override hands
 * JsonParameters the generated serializer so the data can travel as JSON.
 */
package com.allevan.thuzi.accountDeletion.initializer

import com.allevan.core.metrics.ScreenNameAnalytics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import parameters.JsonParameters

@Serializable
data class AccountDeletionData(
    val apiUrl: String,
    val analytics: ScreenNameAnalytics,
) : JsonParameters<AccountDeletionData> {
    override fun serializer(): KSerializer<AccountDeletionData> =
        AccountDeletionData.serializer()
}
