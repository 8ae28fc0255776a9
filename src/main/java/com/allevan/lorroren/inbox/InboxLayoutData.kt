package com.allevan.lorroren.inbox

import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.topbar.TopBarData
import app.serialization.JsonEncodable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** The inbox screen's data: its top bar, the notifications URL (the language tag is appended), the empty state image, the time zone and analytics. */
@Serializable
data class InboxLayoutData(
    val topBar: TopBarData?,
    val notificationsUrl: String,
    val emptyStateIcon: String,
    val timeZone: String?,
    val analytics: ScreenNameAnalytics,
    val redirectionHash: RedirectionHash,
) : JsonEncodable<InboxLayoutData> {
    override fun getSerializer(): KSerializer<InboxLayoutData> = serializer()
}
