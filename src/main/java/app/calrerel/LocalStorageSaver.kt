/*
 * Encodes a value as a nullable JSON string and writes it to LocalStorage under key. The Json
 * instance registered under the "localStorage" qualifier is resolved from the container on every
 * call.
 */
package app.calrerel

import resolution.Resolution
import container.Container
import dependencies.AppDependencies
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import parameters.ArgsHolder
import app.content3.LocalStorage
import app.content3.StorageKey

class LocalStorageSaver(
	val storage: LocalStorage,
	val key: StorageKey
) : (Any?) -> Unit {
	override fun invoke(input: Any?) {
		val json = Resolution.unwrap(
			(AppDependencies.instance() as Container).resolve(Json::class, "localStorage", ArgsHolder(*arrayOf<Any?>()))
		) as StringFormat
		// The cast passes any value through the type check, but the serializer expects input to be
		// a String or null: "abc" is stored with its quotes and null as null.
		@Suppress("UNCHECKED_CAST")
		val encodedString = json.encodeToString(
			String.serializer().nullable as SerializationStrategy<Any?>,
			input
		)
		storage.put(key, encodedString)
	}
}
