/*
 * Reads the text stored under key from LocalStorage and decodes it as a nullable JSON string,
 * returning null when nothing is stored; decoding failures are logged through the container's
 * logger and then rethrown to the caller.
 */
package app.calrerel

import resolution.Resolution
import app.serialization.JsonEncodable
import container.Container
import dependencies.AppDependencies
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import parameters.ArgsHolder
import app.content3.LocalStorage
import app.content3.StorageKey

class LocalStorageLoaderAlt(
	val storage: LocalStorage,
	val key: StorageKey
) : () -> Any? {
	override fun invoke(): Any? {
		val stringValue = storage.get(key) ?: return null

		// The Json instance is resolved from the container on every call, using a Unit qualifier
		// and no arguments.
		val json = Resolution.unwrap(
			(AppDependencies.instance() as Container).resolve(Json::class, Unit, ArgsHolder(*arrayOf<Any?>()))
		) as Json
		return try {
			// A stored "abc" (with its quotes) decodes to abc, and a stored null decodes to null.
			json.decodeFromString(String.serializer().nullable, stringValue)
		} catch (e: SerializationException) {
			(AppDependencies.instance() as Container).logger.error(
				"String decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}"
			)
			throw e
		}
	}
}
