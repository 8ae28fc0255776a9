package com.allevan.core.remotestate

import app.remotestate.RemoteStateWriter
import kotlinx.serialization.json.JsonElement

/**
 * Builds a [RemoteStateEntry] from the given key/value and writes it into this [RemoteStateWriter].
 *
 * @param uid the identifier the entry is written under.
 */
fun RemoteStateWriter.storeEntry(
    key: String?,
    value: JsonElement,
    scope: RemoteStateEntry.Scope?,
    preserveValue: Boolean,
    uid: String?,
) {
    // preserveValue becomes the entry's preserve field; key, scope and uid pass through unchanged,
    // nulls included.
    writeEntry(
        entry = RemoteStateEntry(
            key = key,
            value = value,
            scope = scope,
            immediateDispatch = preserveValue,
        ),
        tag = uid,
    )
}
