/*
 * Supplies an Int on demand; as a fun interface, a lambda can implement it.
 */
package app.fragment

fun interface ValueProvider {
    fun value(): Int
}
