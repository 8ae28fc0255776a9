package app.parser

public sealed class ParseError {
    /**
     * Wraps a thrown exception; equality falls back to the exception's own equals.
     */
    public data class ExceptionError<E>(val error: RuntimeException?) : ParseError() {
        override fun toString(): String = "Error(error=$error)"
    }
}

/** The element at the index is not what the parser expects. */
public object UnexpectedInput : ParseError()

/** The input ended where the parser expected an element. */
public object EndOfInput : ParseError()

/** None of the alternatives matched (or a negative lookahead's parser did). */
public object NoMatchError : ParseError()
