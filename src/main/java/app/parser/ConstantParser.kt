/*
 * Always succeeds at the given index with the stored value, cast unchecked to T.
 */
package app.parser

internal class ConstantParser<E, T>(private val value: Any?) : Function2<List<E>, Int, ParseResult<T>> {
    override fun invoke(input: List<E>, index: Int): ParseResult<T> {
        return Success(value as T, index)
    }
}
