package app.parser

/**
 * Wraps a parser and replaces any successful output with Unit.
 */
internal class OptionalParser(private val parser: Parser<Any?, Any?>) : Function2<List<Any?>, Int, ParseResult<Any?>> {
    override fun invoke(input: List<Any?>, index: Int): ParseResult<Any?> {
        return when (val result = parser.parser(input, index)) {
            is Success -> Success(Unit, index)
            is ParseFailure -> result.map(UnitFunction)
        }
    }
}
