package draftcontent

import com.allevan.core.remotestate.RemoteStateEntry
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Whether draft contents are unlocked on this device, as an app-wide remote state entry sent at
 * once (the key is not told by the code).
 */
class DraftContentRemoteState(enabled: Boolean, json: Json) : RemoteStateEntry(
    key = "draft_content_enabled",
    value = json.encodeToJsonElement(Boolean.serializer(), enabled),
    scope = RemoteStateEntry.Scope.APP,
    immediateDispatch = true,
)
