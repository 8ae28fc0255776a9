/*
 * Holds the serializable setup of an account summary widget: which account provider to use, with
 * an optional polymorphic spec, plus a button whose tap carries a route link and analytics.
 */
package com.allevan.lorroren.widgets.initializer

import app.serialization.JsonEncodable
import com.allevan.core.metrics.ItemNameAnalytics
import com.allevan.lorroren.accountprovider.AccountProvider
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

@Serializable
data class AccountSummaryWidgetParameters(
    val provider: Provider,
    val button: Button,
) : JsonEncodable<AccountSummaryWidgetParameters> {

    /**
     * Hands JsonEncodable the plugin-generated serializer for this class.
     */
    override fun getSerializer(): KSerializer<AccountSummaryWidgetParameters> =
        serializer()

    /**
     * Because params defaults to null, JSON that leaves it out still decodes.
     */
    @Serializable
    data class Provider(
        val key: AccountProvider.Key,
        @Polymorphic
        val params: AccountProvider.AccountProviderSpec? = null,
    )


    @Serializable
    data class Button(
        val title: String,
        val onTap: OnTap,
    )

    @Serializable
    data class OnTap(
        val routeLink: String,
        val analytics: ItemNameAnalytics
    )
}
