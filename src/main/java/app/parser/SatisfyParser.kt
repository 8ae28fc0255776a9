/*
 * Consumes one element when the predicate accepts it, moving the index forward by one; a rejected
 * element fails with UnexpectedInput, and a missing one fails with EndOfInput, both at the
 * unchanged index.
 */
package app.parser

class SatisfyParser<E>(private val predicate: (E) -> Boolean) : (List<E>, Int) -> ParseResult<E> {
    override fun invoke(input: List<E>, index: Int): ParseResult<E> = run {
        val t = input.getOrNull(index)
        if (t != null) {
            if (predicate(t)) {
                Success(t, index + 1)
            } else {
                ParseFailure(UnexpectedInput, index)
            }
        } else {
            ParseFailure(EndOfInput, index)
        }
    }
}
