/*
 * True when either predicate accepts; second is not called once first accepts.
 */
package app.parser

class OrPredicate<E>(private val first: (E) -> Boolean, private val second: (E) -> Boolean) : (E) -> Boolean {

    override fun invoke(e: E) = first(e) || second(e)
}
