/*
 * Replaces each parameter pattern found in a URL with a URL-encoded value read from LocalStorage.
 * PatternParser.PATTERN finds the patterns, and each one is looked up under a key scoped to the
 * project's config name. A parameter with a name reads that field from a stored JSON object; one
 * without a name decodes the stored value as a JSON primitive. A required parameter throws
 * IllegalArgumentException when its value is missing, empty or of the wrong type. An optional one
 * is replaced with nothing.
 */
package app.content3

import app.parser.Parsers
import app.serialization.JsonEncodable
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.net.URLEncoder

/**
 * Substitutes the parameter patterns of a URL with URL-encoded values read from [LocalStorage].
 */
class UrlParamResolver(
  project: String,
  override val localStorageContainer: LocalStorage,
) : HasLocalStorage {
  val storageReader: InstallationIdStore = InstallationIdStore(localStorageContainer)
  val projectStore: ProjectStorageImpl = ProjectStorageImpl(project, localStorageContainer)

  /**
   * Returns a new resolver over the same storage whose keys are scoped to the other project.
   */
  fun withProject(project: String): UrlParamResolver {
    return UrlParamResolver(project, localStorageContainer)
  }

  fun substitute(url: String): String {
    // A blank URL is returned unchanged without being parsed.
    if (url.isBlank()) {
      return url
    }

    // The parsed ranges are inclusive, hence last + 1. The fold passes the URL through each match.
    // String.replace swaps every occurrence of that pattern's text, so a repeated pattern is
    // filled in on its first pass.
    return Parsers.parse(string = url, parser = PatternParser.PATTERN)
      .map { it to url.substring(it.range.first, it.range.last + 1) }
      .fold(url) { accumulator, (param, pattern) ->
        val name = StorageKey.create(param.key, projectStore.config.name)
        val message = "The key $name was not present in LocalStorage but is required for parameter substitution."
        // Only required parameters need the key. For an optional one a missing key becomes
        // JsonNull and then an empty string.
        if (!param.optional && !localStorageContainer.contains(name)) {
          throw IllegalArgumentException(message)
        }

        val adverbName = param.name
        // Only decoding failures count as a value of the wrong type
        val value: JsonPrimitive? =
          try {
            // A missing stored value reads as an empty object, so the field lookup gives JsonNull.
            if (adverbName != null) {
              val obj = localStorageContainer.get(name)?.let { content ->
                val json = AppDependencies.instance().inject<Json>()
                try {
                  json.decodeFromString(JsonObject.serializer(), content)
                } catch (e: SerializationException) {
                  AppDependencies.instance().logger.error(
                    "String decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}",
                  )
                  // The error is rethrown after logging so that the outer catch turns it into
                  // null.
                  throw e
                }
              } ?: JsonObject(emptyMap())
              (obj[adverbName] ?: JsonNull)
                .let {
                  if (it is JsonPrimitive) {
                    it
                  } else if (!param.optional) {
                    // IllegalArgumentException is not a SerializationException, so it escapes the
                    // outer catch and reaches the caller.
                    throw IllegalArgumentException(
                      "The key $name[$adverbName] was present in LocalStorage but is not of the correct type.",
                    )
                  } else {
                    JsonNull
                  }
                }
            } else {
              localStorageContainer.get(name)?.let { content ->
                val json = AppDependencies.instance().inject<Json>()
                try {
                  json.decodeFromString(JsonPrimitive.serializer(), content)
                } catch (e: SerializationException) {
                  AppDependencies.instance().logger.error(
                    "String decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}",
                  )
                  throw e
                }
              } ?: JsonNull
            }
          } catch (e: SerializationException) {
            null
          }

        // A null value means decoding failed.
        if (value == null) {
          if (!param.optional) {
            throw IllegalArgumentException(
              "The key $name was present in LocalStorage but is not of the correct type.",
            )
          } else {
            accumulator.replace(pattern, "")
          }
        } else {
          // JsonNull is itself a JsonPrimitive whose content is the text "null", so it is mapped
          // to "" first. For example, a stored "\" a b \"" gives content " a b ", which is trimmed
          // to "a b" and encoded as "a+b".
          val content = if (value == JsonNull) "" else value.content.trim()
          // Stored null or blank text fails a required parameter with the same "not present"
          // message.
          if (!param.optional && content.isEmpty()) {
            throw IllegalArgumentException(message)
          }
          val substitute = URLEncoder.encode(content, "utf-8")
          accumulator.replace(pattern, substitute)
        }
      }
  }
}
