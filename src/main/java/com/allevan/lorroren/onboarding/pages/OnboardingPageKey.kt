/*
 * Holds a page name and version number as a serializable value, equal only when both fields match.
 */
package com.allevan.lorroren.onboarding.pages

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

@Serializable
public data class OnboardingPageKey(
    val name: String,
    val version: Int,
) : JsonEncodable<OnboardingPageKey> {
    override fun getSerializer(): KSerializer<OnboardingPageKey> = Companion.serializer()
}
