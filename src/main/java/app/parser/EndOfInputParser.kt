/*
 * Succeeds without consuming anything only when index is past the end of input; otherwise it fails
 * with UnexpectedInput at that index.
 */
package app.parser

object EndOfInputParser : (List<Any>, Int) -> ParseResult<Unit> {

    override fun invoke(input: List<Any>, index: Int): ParseResult<Unit> {
        val t = input.getOrNull(index)
        return if (t != null) {
            ParseFailure(UnexpectedInput, index)
        } else {
            Success(Unit, index)
        }
    }
}
