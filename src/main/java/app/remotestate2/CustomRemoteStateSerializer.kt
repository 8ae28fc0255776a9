/*
 * Converts CustomRemoteState to and from a JSON object whose top-level values are themselves
 * objects. Encoding delegates to toJsonObject.
 */
package app.remotestate2

import com.allevan.core.remotestate.models.CustomRemoteState
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

class CustomRemoteStateSerializer : KSerializer<CustomRemoteState> {

  override val descriptor = JsonObject.serializer().descriptor

  override fun deserialize(decoder: Decoder): CustomRemoteState {
    val jsonObject = decoder.decodeSerializableValue(JsonObject.serializer())
    // jsonObject throws IllegalArgumentException when a top-level value is not an object. For
    // example, {"a":{"x":1}} maps a to a mutable map {x=1}.
    val map = jsonObject.mapValues { (_, value) -> value.jsonObject.toMutableMap() }
    return CustomRemoteState(map.toMutableMap())
  }

  override fun serialize(encoder: Encoder, value: CustomRemoteState) {
    encoder.encodeSerializableValue(JsonObject.serializer(), value.toJsonObject())
  }
}
