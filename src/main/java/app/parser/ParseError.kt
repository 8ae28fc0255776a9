package app.parser

public sealed class ParseError {
    /**
     * Wraps a thrown exception; equality falls back to the exception's own equals.
     */
    public data class ExceptionError<E>(val error: RuntimeException?) : ParseError() {
        override fun toString(): String = "Error(error=$error)"
    }
}
