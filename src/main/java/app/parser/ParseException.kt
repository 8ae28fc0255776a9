/*
 * Exception form of a parse failure carrying an error and an index. Equality and hashing use only
 * these two fields, so the message, cause and stack trace are ignored when comparing.
 */
package app.parser

public class ParseException(public val error: ParseError, public val index: Int) : Exception() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParseException) return false

        if (error != other.error) return false
        if (index != other.index) return false

        return true
    }

    override fun hashCode(): Int {
        var result = error.hashCode()
        result = 31 * result + index.hashCode()
        return result
    }

    override fun toString(): String {
        return "ParseException(error=$error, index=$index)"
    }
}
