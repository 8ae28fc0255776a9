/*
 * Serializable model holding one flag, whether the attendee has authenticated, and exposing its
 * generated serializer through JsonModel.
 */
package com.allevan.thuzi.registration.model

import json.JsonModel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class CompletionData(
    val attendeeHasAuthenticated: Boolean
) : JsonModel<CompletionData> {

    override fun getSerializer(): KSerializer<CompletionData> = serializer()
}
