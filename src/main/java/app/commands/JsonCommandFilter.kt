/*
 * Runs a command from optional JSON parameters against a fragment and emits Boolean results as a
 * flow.
 */
package app.commands

import androidx.fragment.app.Fragment as LayoutInstance
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.JsonElement

interface JsonCommandFilter {
  fun executeWith(param: JsonElement?, layoutInstance: LayoutInstance): Flow<Boolean>
}
