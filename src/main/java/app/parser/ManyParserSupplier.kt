/*
 * Supplies a zero-or-more parser: one match followed by a fresh copy of itself, or the empty list
 * once a match fails.
 */
package app.parser

class ManyParserSupplier<E, T>(private val parser: Parser<E, T>) : () -> Parser<E, List<T>> {

    override fun invoke(): Parser<E, List<T>> {
        // Wrapping the recursive copy in lazy stops construction from recursing forever.
        val combine = Combinators.prependTo(parser, Combinators.lazy(ManyParserSupplier(parser)))
        return Combinators.or(combine, Parser<E, List<T>>(emptyList<T>()))
    }
}
