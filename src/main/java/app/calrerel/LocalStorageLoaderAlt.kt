package app.calrerel

import checks.DependencyCheck
import codec.StringCodec
import container.Container
import dependencies.AppDependencies
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import analytics2.Logger
import parameters.ArgsHolder
import app.content3.LocalStorage
import app.content3.StorageKey

class LocalStorageLoaderAlt(
	val storage: LocalStorage,
	val key: StorageKey
) : () -> Any? {
	override fun invoke(): Any? {
		// A missing key returns null, the same result as a stored JSON null.
		val stringValue = storage.get(key) ?: return null

		val json = DependencyCheck.require(
			(AppDependencies.current() as Container).get(Json::class, Unit, ArgsHolder(*arrayOf<Any?>()))
		) as Json
		return try {
			// Values are expected as JSON strings, so raw unquoted text fails here. The failure is
			// logged, then rethrown to the caller.
			json.decodeFromString(String.serializer().nullable, stringValue)
		} catch (e: SerializationException) {
			Logger.log(
				(AppDependencies.current() as Container).logger,
				"String decoding of ${StringCodec.Companion.javaClass} went wrong: ${e.message}",
				null,
				arrayOf<Any?>(),
				6
			)
			throw e
		}
	}
}
