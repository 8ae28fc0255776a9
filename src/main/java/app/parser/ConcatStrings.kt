/*
 * Joins two strings, left then right, as a combine function.
 */
package app.parser

object ConcatStrings : (String, String) -> String {

    override fun invoke(l: String, r: String): String = l + r
}
