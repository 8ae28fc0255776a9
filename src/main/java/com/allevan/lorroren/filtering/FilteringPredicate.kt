package com.allevan.lorroren.filtering

import app.filtering.providers.TagResultPredicate
import app.parser.ParseException
import app.parser.Parsers
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.util.function.Predicate

/**
 * A filter expression of the grammar `FILTER id | TAG id | NOT p | p AND p | p OR p | (p)`, written
 * in content as that text. `FILTER id` stands for the current selection of the filter `id`;
 * [compute] resolves those references into a [FilteringPredicateComputed] that tests tag lists.
 */
@Serializable(with = FilteringPredicateSerializer::class)
sealed class FilteringPredicate {

    /** Resolves every `FILTER id` against [filters] (by their selected options). */
    abstract fun compute(filters: Map<String, FilteringState.FilterAction>): FilteringPredicateComputed

    @Serializable
    enum class Operator { AND, OR }

    data class Filter(val id: String) : FilteringPredicate() {
        override fun compute(filters: Map<String, FilteringState.FilterAction>): FilteringPredicateComputed =
            Result(id, filters[id]?.toPredicate()?.compute(filters))

        override fun toString(): String = "FILTER $id"

        /** [result] is null when the filter is unknown or has nothing selected: no restriction. */
        @Serializable
        data class Result(val id: String, val result: FilteringPredicateComputed?) : FilteringPredicateComputed() {
            override fun predicate(): Predicate<List<String>>? = result?.predicate()
        }
    }

    data class Tag(val tag: String) : FilteringPredicate() {
        override fun compute(filters: Map<String, FilteringState.FilterAction>): FilteringPredicateComputed = Result(tag)

        override fun toString(): String = "TAG $tag"

        @Serializable
        data class Result(@JvmField val tag: String) : FilteringPredicateComputed() {
            override fun predicate(): Predicate<List<String>> = TagResultPredicate(this) as Predicate<List<String>>
        }
    }

    data class Not(val predicate: FilteringPredicate) : FilteringPredicate() {
        override fun compute(filters: Map<String, FilteringState.FilterAction>): FilteringPredicateComputed =
            Result(predicate.compute(filters))

        // NOT takes a predicate without NOT or operators, so those are written in parentheses.
        override fun toString(): String = if (predicate is Filter || predicate is Tag) "NOT $predicate" else "NOT ($predicate)"

        @Serializable
        data class Result(val result: FilteringPredicateComputed) : FilteringPredicateComputed() {
            // Negating no restriction is still no restriction.
            override fun predicate(): Predicate<List<String>>? = result.predicate()?.negate()
        }
    }

    data class Logic(
        val left: FilteringPredicate,
        val operator: Operator,
        val right: FilteringPredicate,
    ) : FilteringPredicate() {
        override fun compute(filters: Map<String, FilteringState.FilterAction>): FilteringPredicateComputed =
            Result(left.compute(filters), operator, right.compute(filters))

        // Operators group from the left without precedence, so only a right-hand Logic needs
        // parentheses.
        override fun toString(): String = "$left $operator " + if (right is Logic) "($right)" else "$right"

        @Serializable
        data class Result(
            val left: FilteringPredicateComputed,
            val operator: Operator,
            val right: FilteringPredicateComputed,
        ) : FilteringPredicateComputed() {
            // A side without restriction drops out of the combination.
            override fun predicate(): Predicate<List<String>>? {
                val l = left.predicate() ?: return right.predicate()
                val r = right.predicate() ?: return l
                return when (operator) {
                    Operator.AND -> l.and(r)
                    Operator.OR -> l.or(r)
                }
            }
        }
    }

    /** A predicate with its filters resolved; tests an item's tags. */
    @Serializable
    sealed class FilteringPredicateComputed {
        /** The test on an item's tags, or null when nothing is restricted. */
        abstract fun predicate(): Predicate<List<String>>?
    }

    companion object {
        /** Parses [expression]; throws ParseException when it is not of the grammar. */
        @JvmStatic
        fun parse(expression: String): FilteringPredicate = Parsers.parse(expression, expressionParser)
    }
}

/** The text form of a [FilteringPredicate]. */
object FilteringPredicateSerializer : KSerializer<FilteringPredicate> {
    override val descriptor = PrimitiveSerialDescriptor("com.allevan.lorroren.filtering.FilteringPredicate", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: FilteringPredicate) = encoder.encodeString(value.toString())

    override fun deserialize(decoder: Decoder): FilteringPredicate {
        val text = decoder.decodeString()
        return try {
            FilteringPredicate.parse(text)
        } catch (e: ParseException) {
            throw SerializationException("Invalid filtering predicate: $text", e)
        }
    }
}
