/*
 * Builds a character-level parser grammar that turns query text into JsonQuery trees, all of it
 * once in the object's initializer. An expression is a list of operator–term pairs wrapped in
 * Operations. A term is either a negation or a path, and a path is a head followed by
 * whitespace-separated segments. Bracketed and parenthesised bodies recurse through nested, which
 * wraps a whole expression as a one-element Path. The cycle among nested, expression, negation and
 * path is closed with deferred parsers, so fields not yet assigned during construction are read
 * only when parsing runs.
 */
package app.format

import app.parser.ConcatStrings
import app.parser.ConstantValueFunction
import app.parser.ManyParserSupplier
import app.parser.OrPredicate
import app.parser.Parser
import app.parser.Parsers
import app.parser.Parsers.charParser as character
import app.parser.Combinators.combine
import app.parser.Combinators.prependTo as cons
import app.parser.Combinators.lazy as deferred
import app.parser.Parsers.isDigit as isNumeric
import app.parser.JsonParsers.string as jsonString
import app.parser.JsonParsers.value as jsonValue
import app.parser.Parsers.literal
import app.parser.Combinators.sepBy as manySeparated
import app.parser.Parsers.oneOrMore
import app.parser.Parsers.optional
import app.parser.or
import app.parser.Combinators.zip as pair
import app.parser.Parsers.satisfy
import app.parser.Combinators.replaceWith as skipThen
import app.parser.Combinators.surroundedBy
import app.parser.Combinators.chain as thenSkip
import app.parser.Parsers.trimmed as token
import app.parser.Combinators.map as transform
import app.parser.Parsers.whitespaces as whitespace
import app.parser.Parsers.many as zeroOrMore
import app.format.JsonQuery.Caret
import app.format.JsonQuery.Dollar
import app.format.JsonQuery.Dot
import app.format.JsonQuery.Hash
import app.format.JsonQuery.Index
import app.format.JsonQuery.Key
import app.format.JsonQuery.Literal
import app.format.JsonQuery.Not
import app.format.JsonQuery.Operations
import app.format.JsonQuery.Operator
import app.format.JsonQuery.Path
import app.format.JsonQuery.Subscript
import app.format.JsonQuery.Tilde

internal object QueryParser {

    /**
     * Parses a full expression and wraps it as a single-step Path; it serves as the body of (…)
     * and […].
     */
    val nested: Parser<Char, JsonQuery>

    val path: Parser<Char, JsonQuery>

    val negation: Parser<Char, JsonQuery>

    val expression: Parser<Char, JsonQuery>

    init {
        // A key starts with a key character and goes on with key characters or digits
        val keyHead = oneOrMore(satisfy(::isKeyAlpha))
        val keyTail = zeroOrMore(satisfy(OrPredicate(::isNumeric, ::isKeyAlpha)))
        val identifier = combine(keyHead, keyTail, ConcatStrings)
        // A key is either a JSON string literal, which can hold any characters, or a bare
        // identifier such as a1_b.
        val key = transform(jsonString or identifier, ::Key)
        // An optional minus sign followed by digits, so "-2" gives Index(-2). A digit run beyond
        // the Int range makes toInt throw NumberFormatException.
        val index = combine(optional(character('-')), oneOrMore(satisfy(::isNumeric)), ConcatStrings)
            .map { Index(it.toInt()) }

        val hash = character('#').map(ConstantValueFunction(Hash))
        val caret = character('^').map(ConstantValueFunction(Caret))
        val tilde = character('~').map(ConstantValueFunction(Tilde))
        val dollar = character('$').map(ConstantValueFunction(Dollar))
        val symbol = hash or caret or tilde or dollar

        // Longer operators come before their prefixes
        val operator =
            literal("!=@").map(ConstantValueFunction(Operator.NOTYPEQ)) or
                literal("=@").map(ConstantValueFunction(Operator.TYPEQ)) or
                literal("==").map(ConstantValueFunction(Operator.EQ)) or
                literal("!=").map(ConstantValueFunction(Operator.NE)) or
                literal(">=").map(ConstantValueFunction(Operator.GTE)) or
                literal("<=").map(ConstantValueFunction(Operator.LTE)) or
                literal(">").map(ConstantValueFunction(Operator.GT)) or
                literal("<").map(ConstantValueFunction(Operator.LT)) or
                literal("@").map(ConstantValueFunction(Operator.MAP)) or
                literal("&&").map(ConstantValueFunction(Operator.AND)) or
                literal("||").map(ConstantValueFunction(Operator.OR))

        // deferred is required because expression is assigned only at the end of init; reading it
        // eagerly here would see it unset.
        nested = transform(deferred { expression.map { listOf(it) } }, ::Path)
        val groupBody = surroundedBy(nested, whitespace)
        // Matches "(" body ")". Whitespace is allowed just inside the parentheses, and only the
        // inner Path is kept.
        val grouped = thenSkip(skipThen(character('('), groupBody), character(')'))
        val dot = character('.').map(ConstantValueFunction(Dot))
        val literalValue = transform(jsonValue, ::Literal)
        val subscriptBody = surroundedBy(nested, whitespace)
        // Same shape as a group but with brackets, and the body is wrapped in Subscript.
        val subscript = transform(thenSkip(skipThen(character('['), subscriptBody), character(']')), ::Subscript)
        val indexOrKey = index or key
        val special = symbol or grouped or dot
        // A head tries a JSON literal first, then a symbol, group or dot. Keys and indexes cannot
        // start a path, and a leading number becomes a Literal.
        val head = literalValue or special
        // In segment position a quoted string is read by key, so it becomes a Key rather than a
        // Literal as it would at the head.
        val segment = indexOrKey or subscript or special
        // cons puts the head in front of the list of segments that follow it.
        val segments = cons(thenSkip(head, whitespace), manySeparated(segment, whitespace))
        // Deferred because negation and path are assigned only after this line.
        val term = deferred { negation or path }

        path = transform(segments, ::Path)
        // "!" takes exactly one term, which may itself be a negation, so "!!$" yields
        // Not(Not(Path)).
        negation = transform(skipThen(character('!'), term), ::Not)

        // The first term is joined as if it were preceded by AND
        val first = pair(Parser<Char, Operator>(Operator.AND), term)
        val rest = pair(token(operator), term)
        // The implicit-AND first pair is followed by any number of operator–term pairs. For
        // example, "$ > 1" gives Operations of (AND, Path[Dollar]) and (GT, Path[Literal 1]).
        expression = cons(first, deferred(ManyParserSupplier(rest))).map { Operations(it) }
    }

    /** Key characters: letters and '_'; digits may follow the first one. */
    private fun isKeyAlpha(c: Char): Boolean = Parsers.isLetter(c) || c == '_'
}
