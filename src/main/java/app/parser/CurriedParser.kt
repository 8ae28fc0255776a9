/*
 * Fixes the first argument of a two-argument function and passes each call's input as the second.
 */
package app.parser

internal class CurriedParser(private val value: Any?, private val parser: Function2<Any?, Any?, Any?>) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return parser(value, input)
    }
}
