/*
 * Builds one character parser that scans text for brace-wrapped storage patterns. Each pattern
 * becomes a ParsedPath holding its key, its optional member name, its optional flag and its source
 * span. Characters outside braces that CharacterPredicate accepts add empty lists, and all results
 * are flattened into one list. toParsedPath folds the segments parsed inside each pair of braces
 * into one ParsedPath.
 */
package app.content3

import app.parser.Combinators
import app.parser.ConcatStrings
import app.parser.ConstantFunction
import app.parser.ManyParserSupplier
import app.parser.NotParser
import app.parser.OrPredicate
import app.parser.Parser
import app.parser.Parsers
import app.parser.SpanParser

object PatternParser {

    private val IDENTIFIER_CHECK: (Char) -> Boolean = { c ->
        Parsers.isLetter(c) || c == '_' || c == '-'
    }

    private val NUMERIC_CHECK: (Char) -> Boolean = { c ->
        Parsers.isDigit(c)
    }

    sealed class Segment {
        class KeySegment(key: String) : Segment() {
            @JvmField
            val key: StorageKey = StorageKey(key)
        }

        class SubscriptSegment(@JvmField val subscript: String) : Segment()

        class RangeSegment(@JvmField val range: IntRange) : Segment()

        class WildcardSegment : Segment() {
            @JvmField
            val recursive = true
        }
    }

    /**
     * Result for one braced pattern: key is the text before any subscript, name is the quoted
     * subscript or null, optional is true when ? follows, and range is the span of the braces.
     */
    class ParsedPath(
        @JvmField val key: StorageKey,
        @JvmField val name: String?,
        @JvmField val optional: Boolean,
        @JvmField val range: IntRange
    ) {
        companion object
    }

    private val KEY_FACTORY: (String) -> Segment.KeySegment = Segment::KeySegment

    private val SUBSCRIPT_FACTORY: (String) -> Segment.SubscriptSegment = Segment::SubscriptSegment

    @JvmField
    val PATTERN: Parser<Char, List<ParsedPath>> = run {
        // Identifier characters are letters, digits, '_' and '-'. A key starts with an identifier
        // or a lone %, @ or ~, then takes any number of /identifier parts joined into one string,
        // such as user/email.
        val identifier = Parsers.oneOrMore(Parsers.satisfy(OrPredicate(IDENTIFIER_CHECK, NUMERIC_CHECK)))
        val percent = Parsers.literal("%")
        val at = Parsers.literal("@")
        val tilde = Parsers.literal("~")
        val head = Combinators.or(Combinators.or(Combinators.or(identifier, percent), at), tilde)
        val slash = Parsers.literal("/")
        val concat = ConcatStrings
        val keyParser = Combinators.map(
            Combinators.combine(head, Parsers.many(Combinators.combine(slash, identifier, concat)), concat),
            KEY_FACTORY
        )

        // There are no escapes, since the first matching quote ends the text. A subscript that
        // holds one kind of quote must use the other, as in ["it's"].
        val quoted = Combinators.or(
            Combinators.surroundedBy(Parsers.many(Parsers.satisfy { it != '\'' }), Parsers.charParser('\'')),
            Combinators.surroundedBy(Parsers.many(Parsers.satisfy { it != '"' }), Parsers.charParser('"'))
        )
        val subscript = Combinators.map(
            Combinators.chain(Combinators.replaceWith(Parsers.charParser('['), quoted), Parsers.charParser(']')),
            SUBSCRIPT_FACTORY
        )

        val questionMark: Parser<Char, String> = Parsers.literal("?")
        val wildcard = questionMark.map(ConstantFunction<Segment>(Segment.WildcardSegment()))

        val empty = emptyList<Segment>()
        val plainText = Parsers.satisfy(CharacterPredicate()).map(ConstantFunction(emptyList<ParsedPath>()))

        val toList: (Segment) -> List<Segment> = { listOf(it) }
        val keyList = keyParser.map(toList)
        val subscriptList = Combinators.or(subscript.map(toList), Parser<Char, List<Segment>>(empty))
        val append: (List<Segment>, List<Segment>) -> List<Segment> = { left, right -> left + right }
        // Parses a key, then an optional subscript, then an optional ?, each turned into a list
        // and appended in order. The result is chained with a NotParser over optional whitespace
        // followed by = or /.
        val segments = Combinators.chain(
            Combinators.combine(Combinators.combine(keyList, subscriptList, append), Combinators.or(wildcard.map(toList), Parser<Char, List<Segment>>(empty)), append),
            Parser(NotParser(Combinators.replaceWith(Parsers.whitespaces, Parsers.anyOf("=/"))))
        )

        val open = Parsers.charParser('{')
        val close = Parsers.charParser('}')
        val braced = Combinators.chain(Combinators.replaceWith(open, segments), close)

        // The braced segments with the span of the whole "{...}" they came from.
        @Suppress("UNCHECKED_CAST")
        val spanned = Parser(SpanParser(braced as Parser<Any?, Any?>)) as Parser<Char, Pair<List<Segment>, IntRange>>
        // Each element is either a spanned braced pattern or one plain character. For example,
        // {user/email['home']?} gives key user/email, name home and optional true.
        val element = Combinators.or(spanned.map { (found, range) -> listOf(toParsedPath(found, range)) }, plainText)
        Combinators.prependTo(element, Combinators.lazy(ManyParserSupplier(element))).map { it.flatten() }
    }

    // One pattern: its key, the subscript as the member name, and "?" making it optional.
    private fun toParsedPath(segments: List<Segment>, range: IntRange): ParsedPath = ParsedPath(
        segments.filterIsInstance<Segment.KeySegment>().first().key,
        segments.filterIsInstance<Segment.SubscriptSegment>().firstOrNull()?.subscript,
        segments.any { it is Segment.WildcardSegment },
        range
    )
}
