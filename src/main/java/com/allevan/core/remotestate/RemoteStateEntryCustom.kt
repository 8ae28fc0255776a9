package com.allevan.core.remotestate

import kotlinx.serialization.json.JsonElement

/**
 * A value of the custom remote state: the dispatcher merges it as [name] into the [container] object
 * of the stored CustomRemoteState and queues the whole state as the one "custom" entry.
 */
open class RemoteStateEntryCustom(
    val name: String,
    value: JsonElement?,
    val container: String,
    scope: Scope?,
    immediateDispatch: Boolean,
) : RemoteStateEntry(name, value, scope, immediateDispatch)
