/*
 * Turns a filter expression string into a FilteringPredicate tree. The leaves are FILTER and TAG
 * terms, which may be negated with NOT, grouped in parentheses and chained with AND or OR.
 * predicateParser and expressionParserRef refer to each other: a parenthesised group re-enters the
 * expression parser, which the lazy wrapper makes possible. expressionParser is the entry point;
 * it skips leading whitespace and requires the whole input to be consumed. In this alias scheme,
 * replaceWith keeps the result of the right-hand parser and followedBy keeps the result of the
 * left-hand one.
 */
package com.allevan.lorroren.filtering

import app.parser.Combinators
import app.parser.chain as followedBy
import app.parser.or
import app.parser.followedBy as replaceWith
import app.parser.ConcatStrings
import app.parser.ConstantValueFunction
import app.parser.EndOfInputParser
import app.parser.ManyParserSupplier
import app.parser.OrPredicate
import app.parser.Parser
import app.parser.Parsers.charParser
import app.parser.Parsers.isLetter
import app.parser.Parsers.isDigit as isNumeric
import app.parser.Parsers.literal
import app.parser.Parsers.many
import app.parser.Parsers.oneOrMore
import app.parser.Parsers.satisfy
import app.parser.Parsers.whitespaces
import app.parser.Parsers.whitespacesNonEmpty

/**
 * The keyword must be followed by at least one whitespace character, so "a AND (b)" parses but "a
 * AND(b)" does not.
 */
internal val operatorParser: Parser<Char, FilteringPredicate.Operator> = run {
    val andParser = literal("AND").map(ConstantValueFunction(FilteringPredicate.Operator.AND))
    val orParser = literal("OR").map(ConstantValueFunction(FilteringPredicate.Operator.OR))
    andParser.or(orParser)
        .followedBy(whitespacesNonEmpty)
}

// Resolved lazily so that parenthesised sub-expressions can refer back to the predicate parser.
private val expressionParserRef: Parser<Char, FilteringPredicate> = Combinators.lazy {
    // One predicate, then (operator, predicate) pairs; the leading AND is never used. Folded from
    // the left without precedence: a op1 b op2 c is ((a op1 b) op2 c).
    Combinators.prependTo(
        Combinators.zip(Parser<Char, FilteringPredicate.Operator>(FilteringPredicate.Operator.AND), predicateParser),
        Combinators.lazy(ManyParserSupplier(Combinators.zip(operatorParser, predicateParser))),
    ).map { expressions ->
        expressions.drop(1).fold(expressions.first().second) { left, (operator, right) ->
            FilteringPredicate.Logic(left, operator, right)
        }
    }
}

/**
 * Parses one term and any whitespace after it; NOT wraps only a term without NOT, so "NOT NOT x"
 * fails while "NOT (NOT x)" succeeds through the parenthesis branch.
 */
internal val predicateParser: Parser<Char, FilteringPredicate> = run {
    val whitespaces0 = whitespaces
    val whitespaces1 = whitespacesNonEmpty

    // Unlike filter names, tag names may start with a digit, so "TAG 18x" is accepted.
    val tagIdentifierChar = satisfy(OrPredicate(Char::isIdentifier, ::isNumeric))
    val tagIdentifierParser: Parser<Char, String> = oneOrMore(tagIdentifierChar)

    val tagParser: Parser<Char, FilteringPredicate> = Combinators.map(
        literal("TAG")
            .replaceWith(whitespaces1)
            .replaceWith(tagIdentifierParser),
        FilteringPredicate::Tag
    )

    val identifierChars = oneOrMore(satisfy(Char::isIdentifier))
    // The first character must be a letter, '_' or '-', and digits may follow it; "ab1c" is split
    // as "ab" plus "1c" and joined back, while "2x" is rejected.
    val filterIdentifierParser: Parser<Char, String> = Combinators.combine(
        identifierChars,
        many(satisfy(OrPredicate(Char::isIdentifier, ::isNumeric))),
        ConcatStrings
    )

    val filterParser: Parser<Char, FilteringPredicate> = Combinators.map(
        literal("FILTER")
            .replaceWith(whitespaces1)
            .replaceWith(filterIdentifierParser),
        FilteringPredicate::Filter
    )

    // Whitespace is allowed after either parenthesis, so "( a )" parses.
    val openParenthesisParser = charParser('(').followedBy(whitespaces0)
    val closeParenthesisParser = charParser(')').followedBy(whitespaces0)
    val parenthesisParser = openParenthesisParser
        .replaceWith(expressionParserRef.followedBy(whitespaces0))
        .followedBy(closeParenthesisParser)

    val predicateWithoutNotParser = filterParser
        .or(tagParser)
        .or(parenthesisParser)
        .followedBy(whitespaces0)

    val notParser = Combinators.map(
        literal("NOT")
            .replaceWith(whitespaces1)
            .replaceWith(predicateWithoutNotParser),
        FilteringPredicate::Not
    )

    notParser
        .or(predicateWithoutNotParser)
        .followedBy(whitespaces0)
}

/**
 * Fails on trailing text, so "FILTER a)" is rejected rather than parsed as a prefix.
 */
internal val expressionParser: Parser<Char, FilteringPredicate> = whitespaces
    .replaceWith(expressionParserRef)
    .followedBy(Parser(EndOfInputParser))

/**
 * Letters, underscore and hyphen; digits are added separately where a name allows them.
 */
internal fun Char.isIdentifier(): Boolean {
    return isLetter(this) || this == '_' || this == '-'
}
