/*
 * Base throwable for template errors, with a single missing-key subtype.
 */
package json.template

abstract class JsonTemplateException(override val message: String) : Throwable() {
    class MissingKeyException(message: String) : JsonTemplateException(message)
}
