package app.filter.expression

import app.parser.Combinators
import app.parser.ConcatStrings
import app.parser.ConstantValueFunction
import app.parser.EndOfInputParser
import app.parser.ManyParserSupplier
import app.parser.NotParser
import app.parser.LookaheadParser
import app.parser.OrPredicate
import app.parser.Parser
import app.parser.Parsers

/*
    # Grammar rules
    NON_ALPHA = "-" | "_"

    identifier = ALPHA , { ALPHA | NUMERIC | NON_ALPHA }    (a keyword NOT, AND, OR is no identifier)
    expression = primary , { ( "AND" | "OR" ) , WHITESPACE , primary }
    primary    = ( "NOT" , WHITESPACE , primary
                 | identifier
                 | "(" , expression , ")" ) , [ WHITESPACE ]
 */
object ConditionGrammar {
  /**
   * AND/OR must be followed by whitespace, so "a AND(b)" fails; whitespace before the keyword is
   * consumed by the preceding primary.
   */
  val operator: Parser<Char, Operator> = Combinators.chain(
    Combinators.or(
      Parsers.literal("AND").map(ConstantValueFunction(Operator.AND)),
      Parsers.literal("OR").map(ConstantValueFunction(Operator.OR))
    ),
    Parsers.whitespacesNonEmpty
  )

  /**
   * An identifier starts with a letter, then letters, digits, '_' or '-', e.g. "is-new_2".
   * Keywords are excluded in primary.
   */
  private val identifier: Parser<Char, Predicate> = Combinators.map(
    Combinators.combine(
      Parsers.satisfy(Parsers::isLetter),
      Parsers.many(Parsers.satisfy(OrPredicate(::isIdentifier, Parsers::isDigit))),
      ConcatStrings
    ),
    ::Id
  )

  /**
   * Primaries joined by AND/OR, folded from the left into [Logic] nodes
   */
  private val expression: Parser<Char, Predicate> = Combinators.lazy {
    // AND and OR share one precedence and fold left: "a OR b AND c" gives Logic(Logic(a, OR, b),
    // AND, c).
    // The first primary is paired with an AND that ExpressionMapper(0) skips.
    @Suppress("UNCHECKED_CAST")
    Combinators.prependTo(
      Combinators.zip(Parser<Char, Operator>(Operator.AND as Any?), primary),
      Combinators.lazy(ManyParserSupplier(Combinators.zip(operator, primary)))
    ).map(ExpressionMapper(0) as (List<Pair<Operator, Predicate>>) -> Predicate)
  }

  /**
   * A single operand, followed by optional whitespace
   */
  val primary: Parser<Char, Predicate> = Combinators.chain(
    Combinators.or(
      Combinators.or(
        /* NOT a */ Combinators.lazy {
          // NOT needs whitespace after it and applies to a single primary, so "NOT a AND b" is
          // (NOT a) AND b.
          Combinators.map(
            Combinators.replaceWith(
              Combinators.chain(Parsers.literal("NOT"), Parsers.whitespacesNonEmpty),
              primary
            ),
            ::Not
          )
        },
        /* a, unless it is a keyword */ Combinators.replaceWith(
          Parser(
            NotParser(
              Combinators.chain(
                Combinators.or(
                  Combinators.or(Parsers.literal("NOT"), Parsers.literal("AND")),
                  Parsers.literal("OR")
                ),
                Combinators.or(
                  Combinators.or(
                    Parser(LookaheadParser(Parsers.whitespacesNonEmpty)),
                    Parser(LookaheadParser(Parsers.charParser(')')))
                  ),
                  Parser(EndOfInputParser)
                )
              )
            )
          ),
          identifier
        )
      ),
      /* (a AND b) */ Combinators.chain(
        Combinators.replaceWith(
          Combinators.chain(Parsers.charParser('('), Parsers.whitespaces),
          Combinators.chain(expression, Parsers.whitespaces)
        ),
        Combinators.chain(Parsers.charParser(')'), Parsers.whitespaces)
      )
    ),
    Parsers.whitespaces
  )

  /**
   * Representation of the whole expression, allowing leading whitespace and requiring the end of input
   */
  val root: Parser<Char, Predicate> =
    Combinators.chain(Combinators.replaceWith(Parsers.whitespaces, expression), Parser(EndOfInputParser))

  /**
   * Digits are not accepted here; they are added through OrPredicate where this is used.
   */
  private fun isIdentifier(c: Char): Boolean = Parsers.isLetter(c) || c == '_' || c == '-'
}
