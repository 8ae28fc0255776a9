package app.content3

import mapping.ResultMappers
import results.ResultTransforms
import unnamed.CharPredicates

object PatternParser {

    private val IDENTIFIER_CHECK: (Char) -> Boolean = { c ->
        go.c0_2.c(c) || c == '_' || c == '-'
    }

    private val NUMERIC_CHECK: (Char) -> Boolean = { c ->
        go.c0_2.d(c)
    }

    sealed class Segment {
        /**
         * The raw string is wrapped into a StorageKey here, and its text is not checked.
         */
        class KeySegment(key: String) : Segment() {
            @JvmField
            val key: StorageKey = StorageKey(key)
        }

        class SubscriptSegment(@JvmField val subscript: String) : Segment()

        class RangeSegment(@JvmField val range: ds.d_2) : Segment()

        /**
         * recursive is always true, and a wildcard carries no other data.
         */
        class WildcardSegment : Segment() {
            @JvmField
            val recursive = true
        }
    }

    class ParsedPath(
        @JvmField val key: StorageKey?,
        @JvmField val name: String?,
        @JvmField val optional: Boolean,
        @JvmField val range: ds.d_2?
    ) {
        companion object
    }

    private val KEY_FACTORY: (String) -> Segment.KeySegment = Segment::KeySegment

    private val SUBSCRIPT_FACTORY: (String) -> Segment.SubscriptSegment = Segment::SubscriptSegment

    /**
     * Built once, when the object initialises. The only delimiters it uses are the literals below:
     * %, @, ~, /, [, ], both quote kinds, ?, {, } and "=/".
     */
    @JvmField
    val PATTERN: go.x_2<Char, List<ParsedPath>> = run {
        val identifier = go.c0_2.e(go.c0_2.b(go.b0_2(IDENTIFIER_CHECK, NUMERIC_CHECK)))
        val percent = go.c0_2.j("%")
        val at = go.c0_2.j("@")
        val tilde = go.c0_2.j("~")
        val head = go.c_2.g(go.c_2.g(go.c_2.g(identifier, percent), at), tilde)
        val slash = go.c0_2.j("/")
        val concat = go.d0_2.t
        val keyParser = go.c_2.c(
            go.c_2.l(head, go.c0_2.e(go.c_2.l(slash, identifier, concat)), concat),
            KEY_FACTORY
        )

        // Single-quoted and double-quoted text each use their own character filter before the
        // closing quote.
        val quoted = go.c_2.g(
            go.c_2.k(go.c0_2.e(go.c0_2.b(QuotedCharFilter())), go.c0_2.a('\'')),
            go.c_2.k(go.c0_2.e(go.c0_2.b(CharPredicates(2))), go.c0_2.a('"'))
        )
        val subscript = go.c_2.c(
            go.c_2.a(go.c_2.i(go.c0_2.a('['), quoted), go.c0_2.a(']')),
            SUBSCRIPT_FACTORY
        )

        val questionMark: go.x_2<Char, String> = go.c0_2.j("?")
        val wildcard = questionMark.b(go.d_2(Segment.WildcardSegment()))

        // This one empty list instance is shared by plain text, the subscript list and the
        // wildcard list below.
        val empty = emptyList<Any?>()
        val plainText = go.c0_2.b(PlainCharFilter()).b(go.d_2(empty))

        val toList = go.z_2.t
        val keyList = keyParser.b(toList)
        val subscriptList = go.c_2.g(subscript.b(toList), go.x_2(empty))
        val append = go.k_2.t
        val segments = go.c_2.a(
            go.c_2.l(go.c_2.l(keyList, subscriptList, append), go.c_2.g(wildcard.b(toList), go.x_2(empty)), append),
            go.c0_2.h(go.c_2.i(go.c0_2.a_6, go.c0_2.g("=/")))
        )

        val open = go.c0_2.a('{')
        val close = go.c0_2.a('}')
        val braced = go.c_2.a(go.c_2.i(open, segments), close)

        val element = go.c_2.g(go.x_2(go.y_2(braced)).b(ResultMappers(2)), plainText)
        go.c_2.b(element, go.c_2.d(go.e_2(element))).b(ResultTransforms(1))
    }
}
