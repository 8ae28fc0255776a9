/*
 * Runs the wrapped parser and pairs its output with the range of indices it consumed; failures
 * pass through with the same error and index.
 */
package app.parser

internal class SpanParser(private val parser: Parser<Any?, Any?>) :
    Function2<List<Any?>, Int, ParseResult<Pair<Any?, IntRange>>> {
    override fun invoke(input: List<Any?>, start: Int): ParseResult<Pair<Any?, IntRange>> {
        return when (val result = parser.parser(input, start)) {
            is Success -> {
                val matchEnd = result.index
                // Starting at 3 and ending at 7 gives 3 until 7, which is 3..6; a match that
                // consumes nothing gives an empty range.
                val span = start until matchEnd
                Success(Pair(result.output, span), matchEnd)
            }

            is ParseFailure -> ParseFailure(result.error, result.index)
        }
    }
}
