/*
 * Holds survey parameters decoded from JSON: the page URL plus the screen and item identifiers
 * used for analytics. getSerializer hands JsonEncodable the generated serializer.
 */
package com.allevan.thuzi.survey

import app.serialization.JsonEncodable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class SurveyData(
    val url: String,
    val analytics: Analytics,
) : JsonEncodable<SurveyData> {

    override fun getSerializer(): KSerializer<SurveyData> = Companion.serializer()

    @Serializable
    class Analytics(
        val screenName: String,
        val itemId: String,
    )
}
