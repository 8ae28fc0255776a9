/*
 * Appends a character to a builder and returns that same builder.
 */
package app.parser

object AppendChar : (StringBuilder, Char) -> StringBuilder {
    override fun invoke(sb: StringBuilder, c: Char): StringBuilder = sb.append(c)
}
