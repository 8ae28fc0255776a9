package app.commands

import app.layout.LayoutInstance
import av.h_2
import kotlinx.serialization.json.JsonElement

interface JsonCommandFilter {
  /**
   * param may be null here; JsonParameterizedCommand rejects null only when kind is 0.
   */
  fun matches(param: JsonElement?, layoutInstance: LayoutInstance): h_2<Boolean>
}
