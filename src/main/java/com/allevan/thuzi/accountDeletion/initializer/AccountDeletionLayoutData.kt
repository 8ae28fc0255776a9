/*
 * Serializable parameters carrying an API URL, screen analytics and a RedirectionHash; the
 * override returns the generated serializer so JsonParameters code can encode and decode it
 * without knowing the concrete type.
 */
package com.allevan.thuzi.accountDeletion.initializer

import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import parameters.JsonParameters

@Serializable
data class AccountDeletionLayoutData(
    val apiUrl: String,
    val analytics: ScreenNameAnalytics,
    val redirectionHash: RedirectionHash,
) : JsonParameters<AccountDeletionLayoutData> {

    override fun serializer(): KSerializer<AccountDeletionLayoutData> =
        AccountDeletionLayoutData.serializer()
}
