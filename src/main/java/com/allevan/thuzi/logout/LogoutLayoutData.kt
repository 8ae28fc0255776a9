/*
 * Logout parameters holding only the analytics data whose screen name LogoutFeature puts into its
 * redirection.
 */
package com.allevan.thuzi.logout

import com.allevan.core.metrics.ScreenNameAnalytics
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

@Serializable
data class LogoutLayoutData(
    val analytics: ScreenNameAnalytics,
) : JsonEncodable<LogoutLayoutData> {
    override fun getSerializer() = serializer()
}
