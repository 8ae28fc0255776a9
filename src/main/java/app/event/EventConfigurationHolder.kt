/*
 * Holds the current event configuration as observable JSON, null until set.
 */
package app.event

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.JsonObject

class EventConfigurationHolder {

    val configuration = MutableStateFlow<JsonObject?>(null)
}
