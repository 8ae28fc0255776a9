package com.allevan.core.remotestate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * One key/value of the remote state, kept for the app or for the current project; an entry with
 * immediateDispatch ("preserve" in JSON: {key, value, scope, preserve}) is sent without waiting for
 * the queue to fill.
 */
@Serializable
open class RemoteStateEntry(
    val key: String?,
    val value: JsonElement?,
    val scope: Scope?,
    @SerialName("preserve") val immediateDispatch: Boolean,
) {

    @Serializable
    @SerialName("com.allevan.core.remotestate.RemoteStateEntry.Domain")
    enum class Scope { APP, PROJECT }
}
