package app.parser

internal object Unescaper : Function1<String, String> {
    override fun invoke(string: String): String {
        return buildString {
            val iterator = string.iterator()
            while (iterator.hasNext()) {
                var c = iterator.nextChar()
                if (c == '\\') {
                    // Expects a char after the backslash; if the string ends here, nextChar
                    // throws.
                    c = iterator.nextChar()
                    if (c == 'u') { // unicode char
                        val chars = StringBuilder()
                        // Takes exactly four chars; if fewer remain, nextChar throws before any
                        // decoding.
                        repeat(4) {
                            chars.append(iterator.nextChar())
                        }
                        val text = "0x$chars"
                        val code = Integer.decode(text)
                        if (code !in Char.MIN_VALUE.code..Char.MAX_VALUE.code) {
                            throw IllegalArgumentException("Invalid Char code: $code")
                        }
                        c = code.toChar()
                    } else if (c == 'n') {
                        c = '\n'
                    } else if (c == 't') {
                        c = '\t'
                    } else if (c == 'r') {
                        c = '\r'
                    } else if (c == 'f') {
                        c = '\u000C'
                    } else if (c == 'b') {
                        c = '\b'
                    }
                }

                append(c)
            }
        }
    }
}
