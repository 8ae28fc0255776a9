/*
 * Tests two parsers built from the same combinators: a predicate grammar over named boolean
 * conditions, and a query language evaluated against a fixed JSON document. Each helper parses the
 * whole text and then evaluates it. Malformed text raises ParseException; an undefined condition
 * id fails only when evaluated.
 */
package app.conditions2

import app.filter.expression.ConditionGrammar
import app.format.QueryParser
import app.parser.Combinators
import app.parser.EndOfInputParser
import app.parser.ParseException
import app.parser.Parser
import app.parser.Parsers
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ConditionGrammarTest {

    /**
     * Ids in the order their conditions were evaluated; the list is shared across the asserts, so
     * it is cleared before being checked.
     */
    private val checked = mutableListOf<String>()

    /**
     * Each condition is a lambda that records its id before returning its value, which makes the
     * evaluation order and short-circuiting visible.
     */
    private fun predicate(text: String, vararg values: Pair<String, Boolean>): Boolean {
        val conditions = LinkedHashMap<String, () -> Boolean>()
        values.forEach { (id, value) -> conditions[id] = { checked += id; value } }
        return Parsers.parse(text, ConditionGrammar.root).evaluate(conditions)
    }

    @Test
    fun predicateGrammarCombinesAndOrNotAndParentheses() {
        assertEquals(true, predicate("a AND b", "a" to true, "b" to true))
        assertEquals(false, predicate("a AND b", "a" to true, "b" to false))
        assertEquals(true, predicate(" a OR b ", "a" to false, "b" to true))
        assertEquals(true, predicate("NOT a", "a" to false))
        // NOT takes one primary; AND/OR fold from the left; parentheses group.
        assertEquals(false, predicate("NOT a AND b", "a" to false, "b" to false))
        assertEquals(true, predicate("NOT (a AND b)", "a" to false, "b" to false))
        // Folded from the left this is (true OR false) AND false, so false; if AND bound tighter
        // the result would be true.
        assertEquals(false, predicate("a OR b AND c", "a" to true, "b" to false, "c" to false))
        assertEquals(true, predicate("a OR (b AND c)", "a" to true, "b" to false, "c" to false))
        // Ids may contain hyphens, underscores and digits, and spaces are allowed inside
        // parentheses.
        assertEquals(true, predicate("is-new_2 AND ( NOT x )", "is-new_2" to true, "x" to false))
        // AND short-circuits: the right condition is never checked.
        checked.clear()
        assertEquals(false, predicate("a AND b", "a" to false, "b" to true))
        assertEquals(listOf("a"), checked)
    }

    @Test
    fun malformedPredicatesAndUnknownIdsFail() {
        // Rejects a trailing operator, an unclosed parenthesis, two ids with no operator, a lone
        // operator, empty text, a bare NOT, and "AND(" with no space before the parenthesis.
        for (text in listOf("a AND", "(a OR b", "a b", "AND", "a AND(b)", "", "NOT")) {
            assertThrows(text, ParseException::class.java) { Parsers.parse(text, ConditionGrammar.root) }
        }
        // An id the set does not define is an error, not silently false.
        assertThrows(IllegalStateException::class.java) { predicate("a OR zz", "a" to false) }
    }

    private val data: JsonElement = Json.parseToJsonElement(
        """{"user": {"name": "Ann", "age": 30, "tags": ["a", "b"]}, "n": 0, "price": 1.5}"""
    )

    /**
     * Chains the trimmed expression with an end-of-input parser, so text left over after a
     * complete expression is a parse error instead of being ignored.
     */
    private fun query(text: String): JsonElement = Parsers.parse(
        text, Combinators.chain(Parsers.trimmed(QueryParser.expression), Parser<Char, Unit>(EndOfInputParser))
    ).evaluate(data)

    @Test
    fun localStorageQueryLanguage() {
        val yes = JsonPrimitive(true)
        assertEquals(yes, query(""".user.name == "Ann""""))
        // # gives the array's length, 2.
        assertEquals(yes, query(".user.age > 18 && .user.tags# == 2"))
        assertEquals(JsonPrimitive(0), query(".user.age < 18 || .n")) // the deciding operand
        // 0 counts as false, so || moves on and returns the right operand, true.
        assertEquals(yes, query(".n || .user.age >= 30"))
        // A missing path negates to true.
        assertEquals(yes, query("!.user.missing"))
        // [1] and a trailing -1 both reach "b"; -1 counts from the end.
        assertEquals(yes, query("""$.user.tags[1] == "b" && .user.tags -1 == "b""""))
        assertEquals(yes, query(".price > 1.25 && .user =@ {}"))
        // @ applies the parenthesized expression to each array element, giving one boolean per
        // tag.
        assertEquals(Json.parseToJsonElement("[false, true]"), query(""".user.tags @ (. == "b")"""))
        assertEquals(JsonPrimitive("Ann"), query(".user.name"))
        assertEquals(yes, query(".price > 1"))
        // The query holds two backslashes inside quotes, and the escape yields a single backslash.
        assertEquals(JsonPrimitive("C:\\"), query(""""C:\\""""))
        // A path must start with "."; the other texts end before their comparison, string or
        // parenthesis is complete.
        for (text in listOf(".user ==", "user.name", ".user.name == \"Ann", "(.n")) {
            assertThrows(text, ParseException::class.java) { query(text) }
        }
    }
}
