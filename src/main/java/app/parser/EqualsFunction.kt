/*
 * Predicate that is true when its input equals the stored value by ==, so null matches null.
 */
package app.parser

internal class EqualsFunction(private val value: Any?) : (Any?) -> Boolean {
    override fun invoke(input: Any?): Boolean {
        return input == value
    }
}
