/*
 * map transforms only a success's output; a failure is rebuilt with the same error and index under
 * the new type.
 */
package app.parser

public sealed class ParseResult<out T> {
    public fun <N> map(transform: (T) -> N): ParseResult<N> {
        return when (this) {
            is Success -> Success(transform(output), index)
            is ParseFailure -> ParseFailure(error, index)
        }
    }
}
