/*
 * Discards its argument and returns Unit, which lets LookaheadParser retype a failure as
 * ParseResult<Unit>.
 */
package app.parser

internal object UnitFunction : (Any?) -> Unit {
    override fun invoke(ignored: Any?) {}
}
