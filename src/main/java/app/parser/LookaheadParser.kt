package app.parser

/**
 * Wraps a parser and replaces any successful output with Unit at the same index: it looks ahead
 * and consumes nothing, and fails where the parser fails.
 */
internal class LookaheadParser<E>(private val parser: Parser<E, Any?>) : Function2<List<E>, Int, ParseResult<Unit>> {
    override fun invoke(input: List<E>, index: Int): ParseResult<Unit> {
        return when (val result = parser.parser(input, index)) {
            is Success -> Success(Unit, index)
            is ParseFailure -> result.map(UnitFunction)
        }
    }
}
