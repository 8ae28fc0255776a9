/*
 * Wraps a function from an input list and start index to a ParseResult; map and flatMap build new
 * parsers around that function without running it.
 */
package app.parser

public class Parser<E, out T>(public val parser: Function2<List<E>, Int, ParseResult<T>>) {
    /**
     * Any value builds a parser that always succeeds with it and consumes nothing; a matching
     * Function2 argument resolves to the primary constructor instead.
     */
    public constructor(value: Any?) : this(ConstantParser(value))

    public fun <N> flatMap(transform: (T) -> Parser<E, N>): Parser<E, N> {
        val mapped = this.map(transform)
        return Parser(BindFunction(mapped))
    }

    public fun <N> map(transform: (T) -> N): Parser<E, N> {
        return Parser(
            object : Function2<List<E>, Int, ParseResult<N>> {
                override fun invoke(input: List<E>, index: Int): ParseResult<N> {
                    // Runs the wrapped function on each invocation, so a failure keeps its error
                    // and index.
                    return parser(input, index).map(transform)
                }
            }
        )
    }
}
