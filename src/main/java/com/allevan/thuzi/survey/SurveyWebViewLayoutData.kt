/*
 * Carries what the survey web view needs: the final URL, the analytics identifiers and the
 * redirection hash. UrlHolder gets the generated serializer through getSerializer.
 */
package com.allevan.thuzi.survey

import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.link.UrlHolder

@Serializable
class SurveyWebViewLayoutData(
    override val url: String,
    val analytics: SurveyData.Analytics,
    val redirectionHash: RedirectionHash,
) : UrlHolder<SurveyWebViewLayoutData> {

    override fun getSerializer(): KSerializer<SurveyWebViewLayoutData> = Companion.serializer()
}
