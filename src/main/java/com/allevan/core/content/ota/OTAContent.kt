package com.allevan.core.content.ota

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A content offered over the air by the OTA server: the [project] it belongs to, its [version]
 * and [schema], its [type] and the [url] its archive is downloaded from.
 */
@Serializable
data class OTAContent(
    val project: String,
    val version: Int,
    val schema: Int,
    val url: String,
    val type: Type = Type.Published,
) {
    /** Published contents are for everyone; drafts only while a draft passcode is set. */
    @Serializable
    enum class Type {
        @SerialName("published") Published,
        @SerialName("draft") Draft,
    }
}
