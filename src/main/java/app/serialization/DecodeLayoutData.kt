package app.serialization

import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/** Decodes a screen's [encodedData] with the container's Json; a failure is logged as an error, then rethrown. */
fun <T> decodeLayoutData(serializer: KSerializer<T>, encodedData: String): T = try {
    AppDependencies.instance().inject<Json>().decodeFromString(serializer, encodedData)
} catch (e: SerializationException) {
    AppDependencies.instance().logger.error("String decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}")
    throw e
}
