/*
 * Builds larger parsers out of smaller ones: sequencing through flatMap, alternation through
 * choice, repetition through a lazily rebuilt many-parser, and separated lists. Each combinator
 * only returns a new Parser and runs nothing until that parser is applied to an input list and
 * index.
 */
package app.parser

object Combinators {

    fun <E, L, R, T> combine(lparser: Parser<E, L>, rparser: Parser<E, R>, combine: (L, R) -> T): Parser<E, T> =
        lparser.flatMap { left -> rparser.map { right -> combine(left, right) } }

    /**
     * The UnexpectedInput passed here is never reached, because the list always holds two parsers;
     * a failure of both carries the right parser's error.
     */
    fun <E, T> or(lparser: Parser<E, T>, rparser: Parser<E, T>): Parser<E, T> =
        choice(UnexpectedInput, listOf(lparser, rparser))

    // Parses both in sequence and keeps the left result.
    fun <E, T, F> chain(left: Parser<E, T>, fparser: Parser<E, F>): Parser<E, T> =
        left.flatMap { value -> fparser.map(ConstantFunction(value)) }

    fun <E, T, N> map(parser: Parser<E, T>, transform: (T) -> N): Parser<E, N> = parser.map(transform)

    fun <E, L, R> zip(lparser: Parser<E, L>, rparser: Parser<E, R>): Parser<E, Pair<L, R>> =
        combine(lparser, rparser) { left, right -> Pair(left, right) }

    // Builds the parser only when it is run, so parsers can refer to themselves.
    fun <E, T> lazy(supplier: () -> Parser<E, T>): Parser<E, T> =
        Parser { input: List<E>, index: Int -> supplier().parser(input, index) }

    fun <E, T> prependTo(parser: Parser<E, T>, rest: Parser<E, List<T>>): Parser<E, List<T>> =
        combine(parser, rest) { head, tail -> listOf(head) + tail }

    /**
     * One item, then any number of separator-item pairs whose separators are dropped, falling back
     * to an empty list; with item 'a' and separator ',', input a,a,a yields three items.
     */
    fun <E, T, S> sepBy(parser: Parser<E, T>, separator: Parser<E, S>): Parser<E, List<T>> {
        val manyParser = lazy(ManyParserSupplier(replaceWith(separator, parser)))
        val nonEmpty = prependTo(parser, manyParser)
        return or(nonEmpty, Parser<E, List<T>>(emptyList<T>()))
    }

    /**
     * Folds each character parser onto the builder parser with AppendChar, one per recursion step,
     * so every char is matched in order into one builder; an empty list returns parser unchanged.
     */
    fun <E> appendAll(parser: Parser<E, StringBuilder>, chars: List<Parser<E, Char>>): Parser<E, StringBuilder> =
        if (chars.isEmpty()) {
            parser
        } else {
            appendAll(combine(parser, chars.first(), AppendChar), chars.drop(1))
        }

    // Parses both in sequence and keeps the right result.
    fun <E, T, S> replaceWith(first: Parser<E, S>, parser: Parser<E, T>): Parser<E, T> = first.flatMap { parser }

    /**
     * Runs sparser, parser, then sparser again, keeping only the middle result.
     */
    fun <E, T, S> surroundedBy(parser: Parser<E, T>, sparser: Parser<E, S>): Parser<E, T> {
        val intermediate = replaceWith(sparser, parser)
        return chain(intermediate, sparser)
    }

    // Tries each parser in turn; fails with the last error when none matches.
    fun <E, T> choice(error: ParseError, parsers: List<Parser<E, T>>): Parser<E, T> = run {
        // An empty list means every alternative failed, so the error carried down from the last
        // attempt becomes the result.
        val first = parsers.firstOrNull()
        if (first != null) {
            Parser(RecoveringParser(first) { lastError -> choice(lastError, parsers.drop(1)) })
        } else {
            Parser(ConstantFailureParser(error))
        }
    }
}
