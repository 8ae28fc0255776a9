/*
 * Holds an account profile widget's settings, kotlinx-serializable: a provider key with optional
 * parameters, plus labelled keys to display.
 */
package com.allevan.lorroren.widgets.initializer

import app.serialization.JsonEncodable
import com.allevan.lorroren.accountprovider.AccountProvider
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class AccountProfileWidgetParameters(
    val provider: Provider,
    val infoToDisplay: List<Info>
) : JsonEncodable<AccountProfileWidgetParameters> {

    /**
     * Returns the plugin-generated serializer, which the JsonEncodable interface requires.
     */
    override fun getSerializer(): KSerializer<AccountProfileWidgetParameters> = serializer()

    @Serializable
    data class Provider(
        val key: AccountProvider.Key,
        val params: AccountProvider.AccountProviderSpec? = null
    )

    @Serializable
    data class Info(
        val label: String,
        val key: String
    )
}
