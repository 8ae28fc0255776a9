package app.parser

// Runs the parser and then the parser it produced, starting where the first one stopped.
class BindFunction<E, F>(private val parser: Parser<E, Parser<E, F>>) : (List<E>, Int) -> ParseResult<F> {

    override fun invoke(input: List<E>, index: Int): ParseResult<F> {
        // If the first parser fails, the second is never run, and the first parser's error and
        // index are passed on.
        return when (val result = parser.parser(input, index)) {
            is Success -> result.output.parser(input, result.index)
            is ParseFailure -> ParseFailure(result.error, result.index)
        }
    }
}
