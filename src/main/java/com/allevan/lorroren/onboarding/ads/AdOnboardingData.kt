/*
 * Serializable data for one ad onboarding page, whose weight is exposed through Weighted.
 */
package com.allevan.lorroren.onboarding.ads

import com.allevan.core.metrics.ItemNameIdAnalytics
import kotlinx.serialization.Serializable
import weighting.Weighted

/**
 * Only onTap may be absent from input.
 */
@Serializable
data class AdOnboardingData(
    val analytics: ItemNameIdAnalytics,
    val image: String,
    val accessibilityLabel: String,
    override val weight: Int,
    val autoCloseTimeout: Int,
    val onTap: String? = null
): Weighted
