/*
 * Character-level parsers built on Combinators: single-character matches turned into strings,
 * whitespace runs, repetitions joined into one string, literals, optional parts and trimming.
 * parse runs a parser from index 0 over a string's characters and throws a ParseException with the
 * error and index on failure.
 */
package app.parser

object Parsers {

    fun charParser(value: Char): Parser<Char, String> =
        satisfy { value == it }

    fun satisfy(predicate: (Char) -> Boolean): Parser<Char, String> =
        Parser(SatisfyParser(predicate)).map(CharToString)

    /**
     * Zero or more whitespace characters joined together, so with no whitespace the result is an
     * empty string.
     */
    val whitespaces: Parser<Char, String> = many(satisfy(WhitespacePredicate))

    val whitespacesNonEmpty: Parser<Char, String> = oneOrMore(satisfy(WhitespacePredicate))

    /**
     * One match, then zero or more, joined: with a parser for 'a', input aab yields aa and stops
     * at b.
     */
    fun <E> oneOrMore(parser: Parser<E, String>): Parser<E, String> =
        Combinators.prependTo(parser, Combinators.lazy(ManyParserSupplier(parser))).map(JoinChars)

    fun isDigit(c: Char): Boolean = c in ('0'..'9')

    fun <E> many(parser: Parser<E, String>): Parser<E, String> =
        Combinators.lazy(ManyParserSupplier(parser)).map(JoinStrings)

    @Suppress("MemberVisibilityCanBePrivate")
    fun isLetter(c: Char): Boolean = c in ('a'..'z') || c in ('A'..'Z')

    /**
     * Matches one character equal to any in s, tried in order; an empty s fails with
     * UnexpectedInput.
     */
    fun anyOf(s: String): Parser<Char, String> {
        val parsers = s.toList().map { Parser(SatisfyParser<Char>(it::equals)) }
        val alternative = Combinators.choice(UnexpectedInput, parsers)
        return alternative.map(CharAsString)
    }

    fun <E> optional(parser: Parser<E, String>): Parser<E, String> =
        Combinators.or(parser, Parser(""))

    /**
     * Characters left after a successful match are ignored.
     */
    fun <T> parse(string: String, parser: Parser<Char, T>): T =
        when (val parsed = parser.parser(string.toList(), 0)) {
            is Success -> parsed.output
            is ParseFailure -> throw ParseException(parsed.error, parsed.index)
        }

    /**
     * Matches model character by character into a builder, then turns it into a string; lazy
     * rebuilds the chain each time the parser runs.
     */
    fun literal(model: String): Parser<Char, String> =
        Combinators.lazy {
            val initial: Parser<Char, StringBuilder> = Parser(StringBuilder())
            val chars = model.map { Parser(SatisfyParser<Char>(it::equals)) }
            Combinators.appendAll(initial, chars)
        }.map(BuilderToString)

    fun <T> trimmed(parser: Parser<Char, T>): Parser<Char, T> =
        Combinators.surroundedBy(parser, whitespaces)

    object BuilderToString : (StringBuilder) -> String {
        override fun invoke(builder: StringBuilder) = builder.toString()
    }

    private object JoinChars : (List<String>) -> String {
        override fun invoke(list: List<String>) = list.joinToString("")
    }

    private object JoinStrings : (List<String>) -> String {
        override fun invoke(tail: List<String>) = tail.joinToString("")
    }

    private object CharToString : (Char) -> String {
        override fun invoke(char: Char): String = char.toString()
    }

    private object CharAsString : (Char) -> String {
        override fun invoke(char: Char): String = char.toString()
    }

    private object WhitespacePredicate : (Char) -> Boolean {

        override fun invoke(c: Char): Boolean = c.isWhitespace()
    }
}
