/*
 * Failure result holding the error and the index where parsing stopped. Equality ignores the type
 * argument, so a ParseFailure<String> and a ParseFailure<Int> with equal error and index are equal
 * and hash alike.
 */
package app.parser

public class ParseFailure<out T>(public val error: ParseError, public val index: Int) : ParseResult<T>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParseFailure<*>) return false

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
        return "Failure(error=$error, index=$index)"
    }
}
