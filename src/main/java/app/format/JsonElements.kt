/*
 * Classifies kotlinx JsonElements by kind and value: it supplies the kind rank behind
 * ComparableElement's fallback order, truthiness, recursive structural equality and kind matching.
 * Each function branches on the concrete subtype, and where JsonNull has its own branch it is
 * tested before JsonPrimitive, because JsonNull is itself a JsonPrimitive. Numeric text is read
 * through BigDecimal, so the value rather than the spelling decides.
 */
package app.format

import java.math.BigDecimal
import jsonutils.isFloat
import jsonutils.isInteger
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal fun JsonElement.wrap(): ComparableElement =
    ComparableElement(
        this
    )

// Rank of the element's kind, used when two elements cannot be compared by value
internal fun JsonElement.typeCode(): Int =
    when (this) {
        is JsonNull -> 0
        is JsonPrimitive ->
            when {
                // isString is checked before the literal contents, so a quoted "true" ranks as a
                // string (3), not a boolean.
                isString -> 3
                content == "true" || content == "false" -> 1
                content == "null" -> 0
                else -> 2
            }

        is JsonArray -> 4
        is JsonObject -> 5
    }

internal fun JsonElement.isTruthy(): Boolean =
    when (this) {
        is JsonNull -> false
        is JsonPrimitive ->
            when {
                // Any non-empty string is truthy, including "0" and "false".
                isString -> content.isNotEmpty()
                content == "true" -> true
                // Only these exact spellings are listed. Other zeros such as "0.00" or "-0" reach
                // the BigDecimal test and are also falsy, while "2.5" is truthy. Unquoted content
                // that is not a number makes the BigDecimal constructor throw
                // NumberFormatException.
                content in listOf("0", "0.0", "false", "null") -> false
                else -> BigDecimal(content).compareTo(BigDecimal.ZERO) != 0
            }

        is JsonArray -> isNotEmpty()
        is JsonObject -> isNotEmpty()
    }

/**
 * Recursively compares two elements by structure. Only integers get value-based equality; every
 * other primitive, JsonNull included, uses the primitives' own equals.
 */
internal fun JsonElement.deepEquals(
    other: JsonElement
): Boolean =
    when (this) {
        is JsonPrimitive ->
            if (other !is JsonPrimitive) {
                false
            } else if (isInteger && other.isInteger) {
                // BigDecimal.equals also compares scale, which both sides share when parsed from
                // integer text, so "007" equals "7".
                BigDecimal(
                    content
                ) == BigDecimal(
                    other.content
                )
            } else {
                this == other
            }

        is JsonArray ->
            if (other !is JsonArray) {
                false
            } else if (isEmpty() && other.isEmpty()) {
                true
            } else if (size != other.size) {
                false
            } else {
                // Same size is already ensured, so zip pairs every element, and order matters:
                // [1,2] is not deepEquals to [2,1].
                zip(other).all { (x, y) -> x.deepEquals(y) }
            }

        is JsonObject ->
            if (other !is JsonObject) {
                false
            } else if (keys != other.keys) {
                false
            } else {
                keys.all {
                    // A missing value on either side makes the lookup null, and the elvis turns
                    // that into false.
                    this[it]?.let { leftVal ->
                        other[it]?.let { rightVal ->
                            leftVal.deepEquals(
                                rightVal
                            )
                        }
                    } ?: false
                }
            }
    }

/**
 * Tests whether two elements are of the same kind. A primitive pair matches only when both are
 * strings, both pass isInteger, or both pass isFloat. An integer against a float is therefore not
 * the same kind, and neither is a pair of primitives that fits none of these tests.
 */
internal fun JsonElement.isSameKind(
    other: JsonElement
): Boolean =
    when (this) {
        is JsonNull -> other is JsonNull
        is JsonPrimitive ->
            other is JsonPrimitive &&
                (
                    isString &&
                        other.isString ||
                        isInteger &&
                        other.isInteger ||
                        isFloat &&
                        other.isFloat
                    )

        is JsonObject -> other is JsonObject
        is JsonArray -> other is JsonArray
    }
