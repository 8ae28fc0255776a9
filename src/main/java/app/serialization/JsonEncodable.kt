/*
 * Lets a type encode itself as JSON text or as a JsonElement, using the serializer it supplies.
 * Both encoders cast this to T, so an implementing class must name itself as T. A serialization or
 * cast failure is logged at debug level with the class and the message, and then rethrown to the
 * caller.
 */
package app.serialization

import dependencies.AppDependencies
import parameters.ArgsHolder
import resolution.Resolution
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

interface JsonEncodable<T : JsonEncodable<T>> {

    fun getSerializer(): KSerializer<T>
    /**
     * As a getter without a backing field, this resolves the Json instance from the app dependency
     * container again on each access.
     */
    val json: Json
        get() = Resolution.unwrap(
            AppDependencies.instance()
                .resolve(Json::class, Unit, ArgsHolder(*arrayOf<Any?>()))
        ) as Json

    fun encodeToString(): String {
        return try {
            json.encodeToString(getSerializer(), this as T)
        } catch (e: SerializationException) {
            AppDependencies.instance().logger
                .debug("String encoding of ${javaClass} went wrong: ${e.message}")
            throw e
        } catch (e: ClassCastException) {
            AppDependencies.instance().logger
                .debug("String encoding of ${javaClass} went wrong: ${e.message}")
            throw e
        }
    }

    fun encodeToJsonElement(): JsonElement {
        return try {
            json.encodeToJsonElement(getSerializer(), this as T)
        } catch (e: SerializationException) {
            AppDependencies.instance().logger
                .debug("JsonElement encoding of ${javaClass} went wrong: ${e.message}")
            throw e
        } catch (e: ClassCastException) {
            AppDependencies.instance().logger
                .debug("JsonElement encoding of ${javaClass} went wrong: ${e.message}")
            throw e
        }
    }

    companion object
}
