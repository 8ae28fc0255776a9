package app.parser

/**
 * Negative lookahead: never consumes input, succeeds exactly when the wrapped parser fails.
 */
internal class NotParser(private val parser: Parser<Any?, Any?>) : Function2<List<Any?>, Int, ParseResult<Any?>> {
    override fun invoke(input: List<Any?>, index: Int): ParseResult<Any?> {
        return when (parser.parser(input, index)) {
            is Success -> ParseFailure(NoMatchError, index)
            is ParseFailure -> Success(Unit, index)
        }
    }
}
