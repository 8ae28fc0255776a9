/*
 * On failure, asks the recovery function for a parser based on the error and reruns that parser
 * from the original index, so input the first attempt read is read again; a success is returned
 * unchanged.
 */
package app.parser

internal class RecoveringParser<E, T>(
    private val parser: Parser<E, T>,
    private val recovery: (ParseError) -> Parser<E, T>,
) : Function2<List<E>, Int, ParseResult<T>> {
    override fun invoke(input: List<E>, index: Int): ParseResult<T> {
        return when (val result = parser.parser(input, index)) {
            is Success -> result
            is ParseFailure -> (recovery(result.error)).parser(input, index)
        }
    }
}
