package com.allevan.lorroren.tabBar

import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

/**
 * Tab bar layout data.
 */
@Serializable
data class TabBarLayoutData(
    /**
     * Tab bar item default index.
     */
    val defaultTabIndex: Int,

    /**
     * Whether this tab bar is used for metadata tracking.
     */
    val trackMetadata: Boolean?,

    /**
     * Items of tab bar.
     */
    val items: List<TabBarData.Item>,

    /**
     * Features redirection hash of tab bar layout.
     */
    val redirectionHash: RedirectionHash,
) : JsonEncodable<TabBarLayoutData> {

    /**
     * Serializer of this layout data.
     */
    override fun getSerializer(): KSerializer<TabBarLayoutData> = serializer()
}
