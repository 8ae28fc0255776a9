/*
 * Negative lookahead: succeeds with Unit when the wrapped parser fails and fails with NoMatchError
 * when it succeeds, always at the start index.
 */
package app.parser

internal class NotParser<E>(private val parser: Parser<E, Any?>) : Function2<List<E>, Int, ParseResult<Unit>> {
    override fun invoke(input: List<E>, index: Int): ParseResult<Unit> {
        return when (parser.parser(input, index)) {
            is Success -> ParseFailure(NoMatchError, index)
            is ParseFailure -> Success(Unit, index)
        }
    }
}
