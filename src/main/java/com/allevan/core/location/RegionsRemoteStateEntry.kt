/*
 * Publishes a set of region ids as a project-scoped remote state entry named regions, encoded as a
 * JSON array of numbers.
 */
package com.allevan.core.location

import com.allevan.core.remotestate.RemoteStateEntry
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive

@Serializable
data class RegionsRemoteStateEntry(val regions: Set<Int>) : RemoteStateEntry(
    "regions",
    JsonArray(regions.map { JsonPrimitive(it) }),
    RemoteStateEntry.Scope.PROJECT,
    true,
)
