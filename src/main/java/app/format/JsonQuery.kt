package app.format

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

/**
 * A parsed query of the JSON query language (QueryParser): paths of segments (`a.b`, `a 0`, `a[q]`,
 * `$` root, `^` parent, `~` key of the current element, `#` size, `.` current), JSON literals,
 * `!` negation and operator chains (`== != > >= < <= =@ !=@ @ && ||`).
 */
sealed class JsonQuery {

    /** Evaluates this query with [root] as both the root (`$`) and the starting element. */
    fun evaluate(root: JsonElement): JsonElement = step(Step(root, JsonNull, null, root)).value

    internal abstract fun step(at: Step): Step

    /** Where evaluation stands: an element, the key it was reached by, the element before it and the root. */
    internal class Step(val value: JsonElement, val key: JsonElement, val parent: Step?, val root: JsonElement) {
        fun to(value: JsonElement, key: JsonElement = JsonNull) = Step(value, key, this, root)
    }

    data class Key(val name: String) : JsonQuery() {
        override fun step(at: Step): Step =
            at.to((at.value as? JsonObject)?.get(name) ?: JsonNull, JsonPrimitive(name))
    }

    /** A negative index counts from the end of the array. */
    data class Index(val index: Int) : JsonQuery() {
        override fun step(at: Step): Step {
            val array = at.value as? JsonArray ?: return at.to(JsonNull, JsonPrimitive(index))
            val i = if (index < 0) array.size + index else index
            return at.to(array.getOrNull(i) ?: JsonNull, JsonPrimitive(i))
        }
    }

    /** The subscript is evaluated at the current element; a string result is a key, an integer an index. */
    data class Subscript(val query: JsonQuery) : JsonQuery() {
        override fun step(at: Step): Step {
            val key = query.step(at).value as? JsonPrimitive ?: return at.to(JsonNull)
            return if (key.isString) Key(key.content).step(at)
            else key.intOrNull?.let { Index(it).step(at) } ?: at.to(JsonNull, key)
        }
    }

    data class Literal(val value: JsonElement) : JsonQuery() {
        override fun step(at: Step): Step = Step(value, JsonNull, null, at.root)
    }

    /** The current element. */
    object Dot : JsonQuery() {
        override fun step(at: Step): Step = at
    }

    /** The root element. */
    object Dollar : JsonQuery() {
        override fun step(at: Step): Step = Step(at.root, JsonNull, null, at.root)
    }

    /** The element the current one was reached from; the root has none and stays where it is. */
    object Caret : JsonQuery() {
        override fun step(at: Step): Step = at.parent ?: at
    }

    /** The key (or index) the current element was reached by; null at the root. */
    object Tilde : JsonQuery() {
        override fun step(at: Step): Step = at.to(at.key)
    }

    /** The size of an array or object, the length of a string; null for anything else. */
    object Hash : JsonQuery() {
        override fun step(at: Step): Step = at.to(
            when (val value = at.value) {
                is JsonArray -> JsonPrimitive(value.size)
                is JsonObject -> JsonPrimitive(value.size)
                is JsonPrimitive -> if (value.isString) JsonPrimitive(value.content.length) else JsonNull
            }
        )
    }

    data class Not(val query: JsonQuery) : JsonQuery() {
        override fun step(at: Step): Step = at.to(JsonPrimitive(!query.step(at).value.isTruthy()))
    }

    /** Segments applied in turn, each to the element the previous one reached. */
    data class Path(val segments: List<JsonQuery>) : JsonQuery() {
        override fun step(at: Step): Step = segments.fold(at) { step, segment -> segment.step(step) }
    }

    enum class Operator { MAP, AND, OR, EQ, NE, GT, GTE, LT, LTE, TYPEQ, NOTYPEQ }

    /**
     * Terms in source order, the first one joined by AND. `||` binds loosest, then `&&`; the other
     * operators are applied left to right between them. `&&` and `||` short-circuit and give the
     * deciding operand (like JavaScript); the comparisons give booleans; `@` evaluates the right term
     * at every element of the left array (or object's values) and gives the array of results.
     */
    data class Operations(val operations: List<Pair<Operator, JsonQuery>>) : JsonQuery() {
        override fun step(at: Step): Step {
            var result: Step = at.to(JsonPrimitive(false))
            for (alternative in split(operations, Operator.OR)) {
                result = conjunction(alternative, at)
                if (result.value.isTruthy()) return result
            }
            return result
        }

        private fun conjunction(terms: List<Pair<Operator, JsonQuery>>, at: Step): Step {
            var result: Step = at.to(JsonPrimitive(true))
            for (term in split(terms, Operator.AND)) {
                result = chain(term, at)
                if (!result.value.isTruthy()) return result
            }
            return result
        }

        private fun chain(terms: List<Pair<Operator, JsonQuery>>, at: Step): Step =
            terms.drop(1).fold(terms.first().second.step(at)) { left, (op, query) ->
                when (op) {
                    Operator.MAP -> at.to(map(left, query))
                    else -> at.to(compare(op, left.value, query.step(at).value))
                }
            }

        private fun map(left: Step, query: JsonQuery): JsonElement = when (val value = left.value) {
            is JsonArray -> JsonArray(value.mapIndexed { i, e -> query.step(left.to(e, JsonPrimitive(i))).value })
            is JsonObject -> JsonArray(value.map { (k, e) -> query.step(left.to(e, JsonPrimitive(k))).value })
            else -> query.step(left).value
        }

        private fun compare(op: Operator, left: JsonElement, right: JsonElement): JsonElement = JsonPrimitive(
            when (op) {
                Operator.EQ -> left.deepEquals(right)
                Operator.NE -> !left.deepEquals(right)
                Operator.GT -> left.wrap() > right.wrap()
                Operator.GTE -> left.wrap() >= right.wrap()
                Operator.LT -> left.wrap() < right.wrap()
                Operator.LTE -> left.wrap() <= right.wrap()
                Operator.TYPEQ -> left.isSameKind(right)
                Operator.NOTYPEQ -> !left.isSameKind(right)
                Operator.MAP, Operator.AND, Operator.OR -> error("$op is no comparison")
            }
        )

        /** The runs of terms between the operators [separator]; each run's first operator is the separator. */
        private fun split(terms: List<Pair<Operator, JsonQuery>>, separator: Operator): List<List<Pair<Operator, JsonQuery>>> =
            terms.fold(mutableListOf<MutableList<Pair<Operator, JsonQuery>>>()) { runs, term ->
                if (term.first == separator || runs.isEmpty()) runs.add(mutableListOf(term)) else runs.last().add(term)
                runs
            }
    }
}
