/*
 * Serializable payload handed to EvribexFragment, carrying the final URL, screen analytics and
 * redirection hash; it implements UrlHolder and returns its generated serializer.
 */
package com.allevan.thuzi.evribex

import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.link.UrlHolder

@Serializable
class EvribexLayoutData(
    override val url: String,
    val analytics: ScreenNameAnalytics,
    val redirectionHash: RedirectionHash,
) : UrlHolder<EvribexLayoutData> {

    override fun getSerializer(): KSerializer<EvribexLayoutData> = serializer()

    companion object
}
