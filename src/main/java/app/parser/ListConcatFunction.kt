/*
 * Concatenates two lists with the right list first: left [1,2] and right [3] give [3,1,2].
 */
package app.parser

internal object ListConcatFunction : (List<Any?>, List<Any?>) -> List<Any?> {
    override fun invoke(left: List<Any?>, right: List<Any?>): List<Any?> {
        return right + left
    }
}
