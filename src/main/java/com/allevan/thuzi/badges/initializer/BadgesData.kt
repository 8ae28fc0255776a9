package com.allevan.thuzi.badges.initializer

import com.allevan.core.metrics.ScreenNameAnalytics
import kotlinx.serialization.Serializable

/** The params of Thuzi.Badges: the screen's analytics name and the link that names its redirection. */
@Serializable
data class BadgesData(
    val screenNameAnalytics: ScreenNameAnalytics,
    val link: String? = null,
)
