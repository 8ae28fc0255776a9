/*
 * Inbox screen configuration, read and written as JSON; top bar and timezone default to null when
 * absent, while the URL, empty-state image and analytics are required.
 */
package com.allevan.lorroren.inbox

import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.topbar.TopBarData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

@Serializable
public data class InboxData(
    val topBar: TopBarData? = null,
    val inboxApiUrl: String,
    val emptyStateImage: String,
    val timezone: String? = null,
    val analytics: ScreenNameAnalytics,
) : JsonEncodable<InboxData> {
    /**
     * Gives JsonEncodable the serializer generated for this class by the serialization plugin.
     */
    override fun getSerializer(): KSerializer<InboxData> = serializer()
}
