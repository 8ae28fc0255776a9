/*
 * Makes JSON elements orderable. Two primitive strings compare by text and two numeric primitives
 * by BigDecimal value. Every other pair, including any array or object, falls back to the kind
 * rank from typeCode.
 */
package app.format

import java.math.BigDecimal
import jsonutils.isFloat
import jsonutils.isInteger
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

internal class ComparableElement(val json: JsonElement) : Comparable<ComparableElement> {
    /**
     * Strings order by String.compareTo and numbers by numeric value, so "10" sorts after "9.5".
     * Mixed kinds fall back to the typeCode rank.
     */
    override operator fun compareTo(other: ComparableElement): Int {
        val otherJson = other.json
        return if (json is JsonPrimitive && otherJson is JsonPrimitive) {
            when {
                json.isString && otherJson.isString -> json.content.compareTo(otherJson.content)
                // BigDecimal.compareTo ignores scale, so "2" sorts before "10" and equal values
                // with different spellings compare as 0.
                json.isInteger && otherJson.isInteger -> BigDecimal(json.content).compareTo(BigDecimal(otherJson.content))
                (json.isInteger || json.isFloat) && (otherJson.isInteger || otherJson.isFloat) -> BigDecimal(json.content).compareTo(BigDecimal(otherJson.content))
                else -> json.typeCode().compareTo(otherJson.typeCode())
            }
        } else {
            // Containers never compare by content here: any two arrays, or any two objects,
            // compare as 0.
            json.typeCode().compareTo(otherJson.typeCode())
        }
    }
}
