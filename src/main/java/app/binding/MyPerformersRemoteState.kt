/*
 * Wraps performer ids as a project-scoped remote state entry under "my_performers", with
 * immediateDispatch off; for example {"a","b"} becomes the JSON array ["a","b"], in the set's
 * order.
 */
package app.binding

import com.allevan.core.remotestate.RemoteStateEntry
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive

class MyPerformersRemoteState(ids: Set<String>) : RemoteStateEntry(
    key = "my_performers",
    value = JsonArray(
        content = ids.map { JsonPrimitive(it) },
    ),
    scope = RemoteStateEntry.Scope.PROJECT,
    immediateDispatch = false,
)
