/*
 * Abstract class holding nothing but an empty companion object.
 */
package json.template

abstract class TemplateConstants {
    companion object
}
