/*
 * Builds a JSON reader from character-level parser combinators that produces kotlinx.serialization
 * JsonElement trees. Small token parsers for digits, quoted text and punctuation are combined into
 * string, boolean, null, number, object and array parsers. Each of these is mapped to a
 * JsonElement by one of the factory objects. value chooses among them, and objects and arrays
 * recurse through value. Strings are read raw and unescaped afterwards, while numbers keep their
 * source text as unquoted literals.
 */
package app.parser

import app.parser.Combinators.choice
import app.parser.Combinators.sepBy
import app.parser.Parsers.anyOf
import app.parser.Parsers.charParser
import app.parser.Parsers.literal
import app.parser.Parsers.many
import app.parser.Parsers.oneOrMore
import app.parser.Parsers.optional
import app.parser.Parsers.satisfy
import app.parser.Parsers.trimmed
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonUnquotedLiteral

@OptIn(ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
public object JsonParsers {
    // whitespace around tokens is consumed by trimming
    private val escape = charParser('\\')
    private val quoteChar: Parser<Char, String> = charParser('"')

    /**
     * Parses as (escape append any char) or satisfy(...), so \" stays two characters until
     * Unescaper runs.
     */
    internal val quotedString: Parser<Char, String> = many(
        (escape append satisfy { true } or satisfy(NotQuoteChar))
    ).surroundedBy(charParser('"'))

    /**
     * Reads the raw quoted text, then unescapes it; StringLiteralParser turns decoding exceptions
     * into failures.
     */
    internal val string: Parser<Char, String> = Parser(StringLiteralParser)

    private val comma: Parser<Char, String> = charLiteral(',')

    private val nonZeroDigits: Parser<Char, String> = anyOf("123456789")
    private val digits: Parser<Char, String> = anyOf("0123456789")
    private val minus: Parser<Char, String> = charParser('-')

    /**
     * Either a lone '0' or a digit 1-9 followed by any digits, for example 0, 7 or 120.
     */
    private val integerPart: Parser<Char, String> = charParser('0') or (nonZeroDigits append (many(digits)))
    private val fraction: Parser<Char, String> = charParser('.') append oneOrMore(digits)
    /**
     * The letter e or E, an optional sign and at least one digit, for example e10, E-3 or e+0.
     */
    private val exponent: Parser<Char, String> = anyOf("eE") append optional(anyOf("+-")) append oneOrMore(digits)
    private val keyColon: Parser<Char, String> = trimmed(
        string chain charLiteral(':')
    )

    /**
     * The alternatives JsonValueParser lists are declared below this line, and the object and
     * array parsers themselves use value, so the choice cannot be built eagerly while the object
     * is still initializing.
     */
    public val value: Parser<Char, JsonElement> = JsonValueParser.lazy()

    /**
     * The unescaped text becomes a string primitive, so it is written back with quotes.
     */
    private val stringPrimitive: Parser<Char, JsonElement> = string
        .map(JsonPrimitiveFactory)

    private val booleanLiteral: Parser<Char, JsonElement> = (literal("true") or literal("false"))
        .map(BooleanFactory)

    private val nullLiteral: Parser<Char, JsonElement> = literal("null").map(NullFactory)

    /**
     * The matched text goes into the literal unchanged, so -12.50e3 stays -12.50e3 and is not
     * converted to a number.
     */
    private val number: Parser<Char, JsonElement> = (optional(minus)
        .append(integerPart)
        .append(optional(fraction))
        .append(optional(exponent)))
        .map(UnquotedLiteralFactory)

    /**
     * Pairs the key text with the member's parsed value, giving Pair<String, JsonElement> for
     * JsonObjectFactory.
     */
    private val member: Parser<Char, Pair<String, JsonElement>> = keyColon zip value

    private val objectLiteral: Parser<Char, JsonElement> = (charLiteral('{') followedBy
            sepBy(member, comma) chain
            charLiteral('}'))
        .map(JsonObjectFactory)

    private val arrayLiteral: Parser<Char, JsonElement> = (charLiteral('[') followedBy
            sepBy(value, comma) chain
            charLiteral(']'))
        .map(JsonArrayFactory)

    private fun charLiteral(char: Char): Parser<Char, String> = trimmed(charParser(char))

    private object NotQuoteChar : (Char) -> Boolean {
        override fun invoke(char: Char): Boolean = char != '"'
    }

    /**
     * Its six alternatives begin with distinct characters (quote, t or f, n, minus or digit,
     * brace, bracket), so at most one can match at a given position after trimming.
     */
    private object JsonValueParser : () -> Parser<Char, JsonElement> {
        override fun invoke(): Parser<Char, JsonElement> =
            trimmed(
                choice(
                    NoMatchError,
                    listOf(stringPrimitive, booleanLiteral, nullLiteral, number, objectLiteral, arrayLiteral)
                )
            )
    }

    private object StringLiteralParser : Function2<List<Char>, Int, ParseResult<String>> {
        override fun invoke(input: List<Char>, index: Int): ParseResult<String> =
            try {
                quotedString.parser(input, index).map(Unescaper)
            } catch (e: StringIndexOutOfBoundsException) {
                ParseFailure(ParseError.ExceptionError<Nothing>(e), index)
            } catch (e: NumberFormatException) {
                ParseFailure(ParseError.ExceptionError<Nothing>(e), index)
            }
    }

    private object JsonPrimitiveFactory : Function1<String, JsonElement> {
        override fun invoke(string: String): JsonElement = JsonPrimitive(string)
    }

    private object BooleanFactory : Function1<String, JsonElement> {
        /**
         * Only the exact text true yields true, and the parser feeding this matches only true or
         * false.
         */
        override fun invoke(string: String): JsonElement = JsonPrimitive(string == "true")
    }

    private object NullFactory : Function1<String, JsonElement> {
        /**
         * The matched text is ignored, because null has a single value.
         */
        override fun invoke(it: String): JsonElement = JsonNull
    }

    private object UnquotedLiteralFactory : Function1<String?, JsonElement> {
        override fun invoke(string: String?): JsonElement = JsonUnquotedLiteral(string)
    }

    private object JsonObjectFactory : Function1<List<Pair<String, JsonElement>>, JsonElement> {
        override fun invoke(elements: List<Pair<String, JsonElement>>): JsonElement =
            JsonObject(elements.toMap())
    }

    private object JsonArrayFactory : Function1<List<JsonElement>, JsonElement> {
        override fun invoke(elements: List<JsonElement>): JsonElement = JsonArray(elements)
    }
}
