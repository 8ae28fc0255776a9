package com.allevan.core.content.ota

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A content offered over the air. */
object OTAContent {
    /** Published contents are for everyone; drafts only while a draft passcode is set. */
    @Serializable
    enum class Type {
        @SerialName("published") Published,
        @SerialName("draft") Draft,
    }
}
