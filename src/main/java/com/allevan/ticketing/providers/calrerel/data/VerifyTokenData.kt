package com.allevan.ticketing.providers.calrerel.data

import kotlinx.serialization.Serializable

/** The Calrerel answer to a verified magic-link token: `{data: {id, attributes: {token}}}`. */
@Serializable
data class VerifyTokenData(val data: Member) {
    @Serializable
    data class Member(val id: String, val attributes: Attributes)

    @Serializable
    data class Attributes(val token: String)
}
