/*
 * Serializable entry naming an onboarding page by id and key, with optional raw JSON params and an
 * optional condition set exposed through ConditionalItem.
 */
package com.allevan.lorroren.onboarding.pages

import app.conditions.ConditionalItem
import app.serialization.JsonEncodable
import com.allevan.core.conditions.ConditionSet
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * params stays an undecoded JsonElement. Only id and key must be present in the JSON.
 */
@Serializable
data class OnboardingPageInfo(
    val id: String,
    val key: OnboardingPageKey,
    val params: JsonElement? = null,
    override val conditionSet: ConditionSet? = null,
) : JsonEncodable<OnboardingPageInfo>, ConditionalItem {
    override fun getSerializer(): KSerializer<OnboardingPageInfo> = Companion.serializer()
}
