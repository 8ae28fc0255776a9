/*
 * Remote state entry whose value is a list of strings, built from a key, a JSON element and a
 * repeat flag.
 */
package app.interests

import com.allevan.core.remotestate.RemoteStateEntry
import kotlinx.serialization.json.JsonElement

internal class InterestRemoteStateEntry(
  key: String,
  jsonElement: JsonElement,
  shouldRepeat: Boolean,
) : RemoteStateEntry<List<String>>(key = key, jsonElement = jsonElement, shouldRepeat = shouldRepeat)
