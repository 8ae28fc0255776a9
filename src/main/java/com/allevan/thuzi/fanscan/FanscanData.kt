package com.allevan.thuzi.fanscan

import com.allevan.core.metrics.ScreenNameAnalytics
import app.serialization.JsonEncodable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Data for the Fanscan feature.
 * @param checkinUrl The URL for the check-in request.
 * @param analytics The ScreenNameAnalytics of this module
 * @param successPage The success page metadata
 */
@Serializable
internal data class FanscanData(
   val checkinUrl: String,
   val analytics: ScreenNameAnalytics,
   val successPage: SuccessPage? = null
) : JsonEncodable<FanscanData> {
   override fun getSerializer(): KSerializer<FanscanData> = FanscanData.serializer()
}
