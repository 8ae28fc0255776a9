package app.parser

/**
 * Wraps a parser and replaces any successful output with Unit.
 */
internal class OptionalParser<E>(private val parser: Parser<E, Any?>) : Function2<List<E>, Int, ParseResult<Unit>> {
    override fun invoke(input: List<E>, index: Int): ParseResult<Unit> {
        return when (val result = parser.parser(input, index)) {
            is Success -> Success(Unit, index)
            is ParseFailure -> result.map(UnitFunction)
        }
    }
}
