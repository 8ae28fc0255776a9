/*
 * Turns a page id and its raw JSON parameters into a page, leaving typed decoding and page
 * construction to subclasses. loadLayout rejects absent parameters, then hands the result of
 * decodeParams, which may be null, to createLayout together with the page id. Serialization
 * failures are rewrapped as DecodingFailedException carrying the raw JSON, so callers deal with
 * one sealed family of parameter errors.
 */
package app.onboarding2

import app.pages.id.PageIdentified
import app.serialization.JsonEncodable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement

public abstract class BaseLayoutResolver<T : JsonEncodable<T>> : LayoutResolver {

    public abstract fun decodeParams(rawParameters: JsonElement): T?

    @Throws(NoSuchMethodException::class)
    public abstract fun createLayout(parameters: T?, layoutId: String): PageIdentified

    @Throws(NoSuchMethodException::class)
    public override fun loadLayout(pageId: String, rawParameters: JsonElement?): PageIdentified {
        // Only a Kotlin null counts as missing; a JSON null literal is still a JsonElement and
        // goes on to decodeParams.
        if (rawParameters == null) {
            throw ParameterException.MissingParametersException()
        }

        return try {
            // Both calls sit inside the try, so a SerializationException thrown by createLayout is
            // rewrapped too, while NoSuchMethodException passes through unchanged.
            createLayout(decodeParams(rawParameters), pageId)
        } catch (exception: SerializationException) {
            throw ParameterException.DecodingFailedException(rawParameters)
        }
    }

    public sealed class ParameterException : Throwable() {

        public class MissingParametersException : ParameterException() {
            override val message: String
                get() {
                    // For every subclass the superclass is ParameterException, so each message
                    // starts with "[ParameterException] ".
                    val superClassName = this::class.java.superclass?.simpleName
                    return "[${superClassName}] " +
                        "Couldn't retrieve Layout, parameters were required but not provided."
                }
        }

        public class DecodingFailedException(
            public val rawParameters: JsonElement,
        ) : ParameterException() {
            override val message: String
                get() {
                    val superClassName = this::class.java.superclass?.simpleName
                    return "[${superClassName}] " +
                        "Decoding parameters failed : $rawParameters."
                }
        }

        public class RequirementsNotMetException : ParameterException() {
            override val message: String
                get() {
                    val superClassName = this::class.java.superclass?.simpleName
                    return "[${superClassName}] " +
                        "Provided parameters doesn't meet the requirements to show this layout : null."
                }
        }
    }
}
