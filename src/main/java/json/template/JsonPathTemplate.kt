package json.template

import java.util.regex.Pattern
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull

/** Represents the regular expression that will be used to detect placeholders. */
private val placeholderRegex = Pattern
    .quote("#/")
    .let { escapedKeyMarker -> "\\{$escapedKeyMarker(?<key>[0-9a-z_-]+)(?<optional>\\?)?\\}" }
    .let(::Regex)

/**
 * Uses a specified [substitutions] map to replace placeholders in the string values of [this] element.
 *
 * Only JSON objects are processed; their field values are handled recursively, including the
 * items of nested arrays. A placeholder has the pattern "{#/key}", where the inner key is used
 * as a lookup key in the given [substitutions] map. The inner key may also be marked as optional
 * by appending a question mark ("?") to it, e.g. "{#/this_is-a_key?}".
 *
 * If a placeholder makes up the whole string, it is replaced by the substitute element itself, or
 * by [JsonNull] for a missing optional key; substituted primitives that are neither booleans nor
 * numbers are turned into string primitives. Otherwise the text of the substitute is inserted into
 * the string, without surrounding quotes.
 *
 * @param substitutions Contains key-value pairs used to substitute placeholders.
 * @return This JSON element with all placeholders substituted, if any.
 * @throws JsonTemplateException.MissingKeyException If a mandatory placeholder
 * was detected, but [substitutions] has no matching value for a given key.
 */
@Throws(JsonTemplateException.MissingKeyException::class)
fun JsonElement.substituteElement(
    substitutions: Map<String, JsonElement>
): JsonElement = when (this) {
    is JsonObject -> mutableMapOf<String, JsonElement>()
        .apply {
            // Builds a new object, so the receiver itself is left unchanged.
            this@substituteElement.jsonObject.forEach { (key, element) ->
                this[key] = when (element) {
                    is JsonPrimitive -> substitutePrimitive(element, substitutions)
                    is JsonObject -> element.substituteElement(substitutions)
                    is JsonArray -> element
                        .map { e ->
                            if (e is JsonPrimitive) {
                                return@map substitutePrimitive(e, substitutions)
                            }

                            if (e is JsonArray) substituteArray(e, substitutions) else e.substituteElement(substitutions)
                        }
                        .let(::JsonArray)
                }
            }
        }
        .let(::JsonObject)
    is JsonArray -> this
    else -> this
}

@Throws(JsonTemplateException.MissingKeyException::class)
private fun substituteArray(
    array: JsonArray,
    substitutions: Map<String, JsonElement>
): JsonElement = array
    .map { e ->
        when (e) {
            is JsonPrimitive -> substitutePrimitive(e, substitutions)
            is JsonArray -> substituteArray(e, substitutions)
            else -> e.substituteElement(substitutions)
        }
    }
    .let(::JsonArray)

@Throws(JsonTemplateException.MissingKeyException::class)
private fun substitutePrimitive(
    self: JsonPrimitive,
    substitutions: Map<String, JsonElement>
): JsonElement {
    // Non-string primitives and strings without "#/" cannot hold a placeholder, so they are
    // returned as they are.
    if (!self.isString || !self.content.contains("#/")) {
        return self
    }

    var content = self.content
    var match = placeholderRegex.find(content)

    while (match != null) {
        val matchGroup = match.groups
        val key = matchGroup["key"]?.value ?: break
        val isOptional = matchGroup["optional"] != null
        val substitutedElement = substitutions[key]

        if (!isOptional && substitutedElement == null) {
            throw JsonTemplateException.MissingKeyException("Missing substitute for key \"$key\"")
        }

        // Whole-string placeholder: "{#/flag}" with flag = true yields the boolean true, not the
        // string "true".
        if (match.range.start == 0 && match.range.endInclusive == self.content.lastIndex) {
            return if (substitutedElement != null) {
                // Primitives that are neither booleans nor numbers are passed on as strings
                (substitutedElement as? JsonPrimitive)
                    ?.takeIf {
                        it.booleanOrNull == null &&
                            it.intOrNull == null &&
                            it.longOrNull == null &&
                            it.floatOrNull == null &&
                            it.doubleOrNull == null
                    }
                    ?.let { JsonPrimitive(it.content) }
                    ?: substitutedElement
            } else {
                JsonNull
            }
        }

        // Quotes from toString() are stripped: "Hi {#/n}!" with n = "Ann" gives "Hi Ann!", and
        // with n = 3 gives "Hi 3!".
        val actualSubstitute = (substitutedElement?.toString() ?: "").let {
            if (it.startsWith('"') && it.endsWith('"')) {
                it.substring(1, it.lastIndex)
            } else {
                it
            }
        }

        content = content.replaceRange(
            startIndex = match.range.start,
            endIndex = match.range.endInclusive + 1,
            replacement = actualSubstitute
        )

        // Matching restarts from the beginning, so text inserted by a substitute is scanned as
        // well.
        match = placeholderRegex.find(content)
    }

    return JsonPrimitive(content)
}
