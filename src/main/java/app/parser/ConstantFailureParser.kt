/*
 * Always fails with the stored error at the given index, consuming nothing.
 */
package app.parser

internal class ConstantFailureParser<E, T>(private val error: ParseError) : Function2<List<E>, Int, ParseResult<T>> {
    override fun invoke(input: List<E>, index: Int): ParseResult<T> {
        return ParseFailure(error, index)
    }
}
